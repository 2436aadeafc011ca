/*
 * On each subscription, subscribes to source, passes its value through callStep and casts the
 * result to an ObservableSource. A mapper that returns anything else, such as a Consumer's Unit,
 * fails the cast and ends the stream in error.
 */
package io.reactivex.internal.operators.mixed

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.callStep

/**
 * RxJava's Single flatMapObservable under the name the code uses (from its callers): the value of
 * [source] is handed to [mapper], and the ObservableSource it returns is what follows.
 */
@Suppress("UNCHECKED_CAST")
class c_2(private val source: SingleSource<*>, private val mapper: Any) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        Single.wrap(source as SingleSource<Any>)
            .flatMapObservable { callStep(mapper, it) as ObservableSource<Any> }
            .subscribe(observer)
    }
}
