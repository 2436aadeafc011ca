/*
 * Kind 0 uses map, so step must not return null, because RxJava rejects a null mapped value. Other
 * kinds use doOnSuccess, ignore step's result and cast Maybe<T> to Maybe<R> unchecked, so callers
 * must use R equal to T there.
 */
package io.reactivex.internal.operators.maybe

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource

/**
 * RxJava's Maybe steps under the name the code uses (screens part, from its callers): kind 0 maps
 * the value through [step]; any other kind calls [step] with the value and passes the value on.
 */
@Suppress("UNCHECKED_CAST")
class g<T : Any, R>(private val source: MaybeSource<T>, private val step: (T) -> R, private val kind: Int) : Maybe<R>() {

    override fun subscribeActual(observer: MaybeObserver<in R>) {
        val upstream = Maybe.wrap(source)
        val result: Maybe<R> = if (kind == 0) upstream.map { step(it) } else upstream.doOnSuccess { step(it) } as Maybe<R>
        result.subscribe(observer)
    }
}
