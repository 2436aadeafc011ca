/*
 * Kind 1 subscribes the observer straight to source, so callers hold only this wrapper and never
 * the source. Kind 0 takes the first item, then completes and disposes the source. Any other kind
 * throws at subscription.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * RxJava's Observable hide under the name the code uses (from its callers: the score view model's
 * observeScore, the comment list's "hidden" vote clicks): kind 1 passes the items of [source] on
 * without exposing the source itself (a subject's onNext stays out of the observers' reach); kind 0
 * passes only the first item (take(1), the billing client's first readiness value).
 */
class j_2<T : Any>(private val source: ObservableSource<T>, private val kind: Int) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        when (kind) {
            1 -> source.subscribe(observer)
            0 -> Observable.wrap(source).take(1).subscribe(observer)
            else -> throw IllegalArgumentException("Unknown Observable step kind $kind")
        }
    }
}
