/*
 * For each subscriber, chains the three callbacks in order onto source, so each one runs before
 * the signal it watches reaches the subscriber. If onNext throws, upstream is cancelled and the
 * subscriber gets that error instead.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable doOnEach under the name the code uses (from its callers): each item of
 * [source] goes to [onNext], an error to [onError], completion to [onComplete].
 */
@Suppress("UNCHECKED_CAST")
class o_2(
    private val source: Publisher<*>,
    private val onNext: Consumer<*>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action
) : Flowable<Any>() {

    override fun subscribeActual(s: Subscriber<in Any>) {
        Flowable.fromPublisher(source as Publisher<Any>)
            .doOnNext(onNext as Consumer<Any>)
            .doOnError(onError as Consumer<Throwable>)
            .doOnComplete(onComplete)
            .subscribe(s)
    }
}
