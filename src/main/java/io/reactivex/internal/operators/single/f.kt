/*
 * Turns a Single into a Completable: when the source succeeds, its value goes through callStep
 * with step and the returned Completable decides completion, while a source error reaches the
 * observer without step being called.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * RxJava's SingleFlatMapCompletable under the name the code uses (repositories part, from its
 * callers): after the value of [source], completes as the Completable that [step] returns for it.
 */
@Suppress("UNCHECKED_CAST")
class f(private val source: SingleSource<*>, private val step: Any) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        Single.wrap(source as SingleSource<Any>)
            .flatMapCompletable { callStep(step, it) as CompletableSource }
            .subscribe(observer)
    }
}
