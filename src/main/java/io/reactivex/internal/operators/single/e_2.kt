/*
 * Builds, on each subscription, the RxJava chain that kind selects over the wrapped source and
 * subscribes the observer to it, so every subscriber gets its own map, flatMap or
 * onErrorResumeNext stage.
 */
package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

/**
 * RxJava's Single operators that the code names under one class with a kind (repositories part,
 * from its callers): kind 2 maps the value through [step]; kind 0 continues with the Single that
 * [step] returns for the value; kind 1 resumes a failure with the Single that [step] returns for
 * the error.
 */
@Suppress("UNCHECKED_CAST")
class e_2(private val source: SingleSource<*>, private val step: Any, private val kind: Int) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = Single.wrap(source as SingleSource<Any>)
        // The kind is read at subscribe time, and an unknown kind throws before the observer is
        // subscribed.
        val result: Single<Any> = when (kind) {
            // A functions.Mapper is applied directly and any other step goes through callStep;
            // e.g. a source value of 3 with a doubling step emits 6.
            2 -> upstream.map { (if (step is functions.Mapper) step.apply(it) else callStep(step, it)) as Any }
            0 -> upstream.flatMap { callStep(step, it) as SingleSource<Any> }
            1 -> upstream.onErrorResumeNext { e: Throwable -> callStep(step, e) as SingleSource<Any> }
            else -> throw IllegalArgumentException("Unknown Single step kind $kind")
        }
        result.subscribe(observer)
    }
}
