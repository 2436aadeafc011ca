/*
 * Holds a count in a BehaviorSubject, so each new subscriber first receives the latest value.
 */
package com.belvenix.app.ui.library

import io.reactivex.subjects.BehaviorSubject

/** A count that a library list sends on each change (its selected rows, the books in a folder); starts at 0. */
class CountSignal {
    val subject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    fun send(count: Int) = subject.onNext(count)
}
