package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * RxJava's Observable map under the name the code uses (from its callers): each item of [source]
 * is passed through [mapper]; [e] subscribes.
 */
@Suppress("UNCHECKED_CAST")
class q_2(
    private val source: ObservableSource<*>,
    private val mapper: Function<*, *>
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>)
            .map(mapper as Function<Any, Any>)
            .subscribe(observer)
    }

    /** Subscribes with no observer of its own. */
    fun e(): Disposable = subscribe()
}
