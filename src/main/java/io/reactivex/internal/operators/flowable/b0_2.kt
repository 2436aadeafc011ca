package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable onBackpressureLatest under the name the code uses (from its callers): [e]
 * subscribes, [b] waits for the first item.
 */
@Suppress("UNCHECKED_CAST")
class b0_2(private val source: Publisher<*>) : Flowable<Any>() {

    override fun subscribeActual(s: Subscriber<in Any>) {
        Flowable.fromPublisher(source as Publisher<Any>).onBackpressureLatest().subscribe(s)
    }

    /** Subscribes with no subscriber of its own. */
    fun e(): Disposable = subscribe()

    /** The first item, waiting for it. */
    fun b(): Any? = blockingFirst()
}
