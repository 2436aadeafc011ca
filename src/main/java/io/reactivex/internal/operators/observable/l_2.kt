/*
 * For each subscriber, chains the three callbacks in order before the signals reach the observer.
 * onNext goes through acceptStep, so it may be a project Consumer, an RxJava Consumer or any step
 * that callStep accepts. A callback that throws ends the stream in error.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.acceptStep

/**
 * RxJava's Observable doOnEach under the name the code uses (from its callers): each item of
 * [source] goes to [onNext], an error to [onError], completion to [onComplete].
 */
@Suppress("UNCHECKED_CAST")
class l_2(
    private val source: ObservableSource<*>,
    private val onNext: Any,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>)
            .doOnNext { acceptStep(onNext, it) }
            .doOnError(onError as Consumer<Throwable>)
            .doOnComplete(onComplete)
            .subscribe(observer)
    }
}
