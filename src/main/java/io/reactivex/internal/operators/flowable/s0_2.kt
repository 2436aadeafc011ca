/*
 * The window is fixed at one unit. For example, with SECONDS, items at 0 s, 0.4 s and 1.2 s let
 * through 0 s and 1.2 s: 0.4 s falls inside the first window, and 1.2 s starts a new one.
 */
package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * RxJava's Flowable throttleFirst under the name the code uses (from its callers): the first item
 * of [source] passes, then items are dropped for one [unit] timed on [scheduler].
 */
@Suppress("UNCHECKED_CAST")
class s0_2(private val source: Publisher<*>, private val unit: TimeUnit, private val scheduler: Scheduler) : Flowable<Any>() {

    override fun subscribeActual(s: Subscriber<in Any>) {
        Flowable.fromPublisher(source as Publisher<Any>).throttleFirst(1L, unit, scheduler).subscribe(s)
    }
}
