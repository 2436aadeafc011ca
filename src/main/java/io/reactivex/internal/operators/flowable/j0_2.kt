/*
 * The publish is set up once, in the constructor, so every subscriber joins the same upstream
 * subscription. Nothing flows until connect is called. After that, items pass only as fast as the
 * slowest subscriber requests them.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable publish under the name the code uses (from its callers): one subscription to
 * [source], shared by all subscribers once connected, with [bufferSize] items of prefetch.
 */
@Suppress("UNCHECKED_CAST")
class j0_2(source: Publisher<*>, bufferSize: Int) : ConnectableFlowable<Any>() {

    private val published: ConnectableFlowable<Any> =
        Flowable.fromPublisher(source as Publisher<Any>).publish(bufferSize)

    override fun subscribeActual(s: Subscriber<in Any>) {
        published.subscribe(s)
    }

    override fun connect(connection: Consumer<in Disposable>) {
        published.connect(connection)
    }
}
