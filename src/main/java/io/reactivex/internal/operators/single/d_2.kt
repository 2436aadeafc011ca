/*
 * At each subscription, wraps source and adds doOnSuccess (kind 1) or doOnError (kind 0), handing
 * the value or the Throwable to step through acceptStep. Any other kind throws at subscription.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

/**
 * RxJava's Single side-effect operators under one class with a kind (repositories part, from its
 * callers): kind 1 hands the value to [step] (doOnSuccess), kind 0 hands the error to [step]
 * (doOnError); the value or error then passes on unchanged.
 */
@Suppress("UNCHECKED_CAST")
class d_2(private val source: SingleSource<*>, private val step: Any, private val kind: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = Single.wrap(source as SingleSource<Any>)
        val result: Single<Any> = when (kind) {
            // If step throws here, the observer gets that error instead of the value.
            1 -> upstream.doOnSuccess { acceptStep(step, it) }
            0 -> upstream.doOnError { acceptStep(step, it) }
            else -> throw IllegalArgumentException("Unknown Single side-effect kind $kind")
        }
        result.subscribe(observer)
    }
}
