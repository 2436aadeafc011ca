/*
 * The kind is checked at each subscription, and only kind 2 works; any other kind throws
 * IllegalArgumentException at that point. The casts leave the item type unchecked, so a predicate
 * of the wrong type fails only when it is tested.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.functions.Predicate
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable filter under the name the code uses (from its callers): kind 2 lets through
 * the items of [source] that [predicate] accepts.
 */
@Suppress("UNCHECKED_CAST")
class g0_2(private val source: Publisher<*>, private val predicate: Predicate<*>, private val kind: Int) : Flowable<Any>() {

    override fun subscribeActual(s: Subscriber<in Any>) {
        val result: Flowable<Any> = when (kind) {
            2 -> Flowable.fromPublisher(source as Publisher<Any>).filter(predicate as Predicate<Any>)
            else -> throw IllegalArgumentException("Unknown Flowable kind $kind")
        }
        result.subscribe(s)
    }
}
