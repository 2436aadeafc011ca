/*
 * Holds values in a BehaviorSubject read through value(), so new observers get the latest item
 * first. setValue drops null, since RxJava subjects accept no null items.
 */
package com.norleren.comic.presentation.common

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A comic screen's value holder that is read with value() and observed with observer(). */
open class Subject<T> {

    /** The subject behind it. */
    val subject: BehaviorSubject<T & Any> = BehaviorSubject.create()

    /** The latest value, or null before the first. */
    fun value(): T? = subject.value

    /** Hands [v] on to the observers. */
    fun setValue(v: T) {
        if (v != null) subject.onNext(v)
    }

    /** The values, the latest first. */
    fun observer(): Observable<T & Any> = subject.hide()
}
