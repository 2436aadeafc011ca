/*
 * Each subscription calls callable anew through Single.fromCallable, so its work repeats for every
 * subscriber; a thrown exception reaches the observer as its error.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver

/**
 * RxJava's Single from a callable, under the name the code uses (screens part, from its callers):
 * emits what [callable] returns when subscribed, or its failure.
 */
class b_2<T : Any>(private val callable: () -> T, private val kind: Int) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.fromCallable(callable).subscribe(observer)
    }
}
