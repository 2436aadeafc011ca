package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.flowables.ConnectableFlowable
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable refCount under the name the code uses (from its callers): connects [source]
 * on the first subscriber and disconnects after the last one leaves.
 */
class m0_2(source: ConnectableFlowable<Any>) : Flowable<Any>() {

    private val shared: Flowable<Any> = source.refCount()

    override fun subscribeActual(s: Subscriber<in Any>) {
        shared.subscribe(s)
    }
}
