/*
 * Wraps an RxJava BehaviorSubject, which replays its latest item to each new observer. Writes
 * through value or postValue skip null because subjects reject null items, so a null write leaves
 * the previous value in place. observable, observer() and hide() all return a read-only view.
 */
package com.norleren.comic.presentation.common

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Holds a comic screen's latest value and hands it, and every later one, to its observers. */
open class ResourceSubject<T> {

    /** The subject behind it. */
    val subject: BehaviorSubject<T & Any> = BehaviorSubject.create()

    /** The latest value (null before the first); setting a value hands it on. */
    var value: T?
        get() = subject.value
        set(v) {
            if (v != null) subject.onNext(v)
        }

    /** Hands [v] on to the observers. */
    @JvmName("postValue")
    fun setValue(v: T) {
        if (v != null) subject.onNext(v)
    }

    /** The values, the latest first, without the means to push one. */
    val observable: Observable<T & Any> get() = subject.hide()

    fun observer(): Observable<T & Any> = subject.hide()

    fun hide(): Observable<T & Any> = subject.hide()
}
