/*
 * Each subscription wraps source and adds either map (kind 1) or onErrorReturn (kind 0), with step
 * called through apply.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable map under the name the code uses (repositories part, from its callers): kind 1
 * maps each item through [step], kind 0 maps an error to an item (the exclusive page's error state).
 */
@Suppress("UNCHECKED_CAST")
class i0_2(private val source: Publisher<*>, private val step: Any, private val kind: Int) : Flowable<Any>() {

    override fun subscribeActual(s: Subscriber<in Any>) {
        val upstream = Flowable.fromPublisher(source as Publisher<Any>)
        val result: Flowable<Any> = when (kind) {
            1 -> upstream.map { apply(it) }
            // Here apply receives the Throwable, and its result is emitted as a last item before
            // the stream completes.
            0 -> upstream.onErrorReturn { apply(it) }
            else -> throw IllegalArgumentException("Unknown Flowable kind $kind")
        }
        result.subscribe(s)
    }

    /**
     * An RxJava Function is tried before a Kotlin function. Any other step type throws, and inside
     * map or onErrorReturn that throw ends the stream with an error.
     */
    private fun apply(item: Any): Any = when (step) {
        is io.reactivex.functions.Function<*, *> -> (step as io.reactivex.functions.Function<Any, Any>).apply(item)
        is Function1<*, *> -> (step as (Any) -> Any).invoke(item)
        else -> throw IllegalArgumentException("Not a map function: ${step.javaClass.name}")
    }
}
