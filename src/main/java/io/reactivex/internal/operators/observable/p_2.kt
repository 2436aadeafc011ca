/*
 * At each subscription, uses map for kind 3 and flatMap for every other kind, calling mapper
 * through callStep in both. The flatMap branch merges inner sources as they arrive, so output
 * order can differ from source order, and a Completable adds no items.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.CompletableSource
import io.reactivex.Completable
import io.reactivex.MaybeSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.callStep

/**
 * RxJava's Observable flatMap family under the name the code uses (from its callers): each item of
 * [source] is handed to [mapper]; kind 3 passes on what it returns, the other kinds continue with
 * the source it returns (a Single, Maybe, Completable or Observable).
 */
@Suppress("UNCHECKED_CAST")
class p_2(
    private val source: ObservableSource<*>,
    private val mapper: Any,
    private val kind: Int
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        val upstream = Observable.wrap(source as ObservableSource<Any>)
        val result: Observable<Any> = if (kind == 3) {
            // The cast to Any fails on a null result, which ends the stream in error.
            upstream.map { callStep(mapper, it) as Any }
        } else {
            upstream.flatMap { item ->
                when (val next = callStep(mapper, item)) {
                    is SingleSource<*> -> Single.wrap(next as SingleSource<Any>).toObservable()
                    is MaybeSource<*> -> Maybe.wrap(next as MaybeSource<Any>).toObservable()
                    is CompletableSource -> Completable.wrap(next).toObservable<Any>()
                    is ObservableSource<*> -> next as ObservableSource<Any>
                    else -> throw IllegalArgumentException("Not a source: $next")
                }
            }
        }
        result.subscribe(observer)
    }
}
