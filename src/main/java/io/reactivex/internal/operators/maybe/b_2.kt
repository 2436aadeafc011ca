/*
 * Both constructors end in a Kotlin predicate. The second one builds it from an untyped step
 * through testStep, which is called on every value.
 */
package io.reactivex.internal.operators.maybe

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * RxJava's filter of a Single into a Maybe, under the name the code uses (screens part, from its
 * callers): the value passes on when [predicate] holds for it, else the Maybe completes empty.
 */
@Suppress("UNCHECKED_CAST")
class b_2<T : Any>(private val source: SingleSource<T>, private val predicate: (T) -> Boolean) : Maybe<T>() {

    /** With the predicate as an RxJava Predicate or another step function. */
    constructor(source: SingleSource<T>, step: Any) : this(source, { value: T -> testStep(step, value) })

    override fun subscribeActual(observer: MaybeObserver<in T>) {
        Single.wrap(source).filter { predicate(it) }.subscribe(observer)
    }
}

/**
 * A Predicate is checked first. For Function and Kotlin steps, only a Boolean true counts as
 * passing, so a result of null, a string or Unit filters the value out. Any other step type
 * throws, which ends the Maybe in error.
 */
@Suppress("UNCHECKED_CAST")
private fun testStep(step: Any, value: Any): Boolean = when (step) {
    is io.reactivex.functions.Predicate<*> -> (step as io.reactivex.functions.Predicate<Any>).test(value)
    is io.reactivex.functions.Function<*, *> -> (step as io.reactivex.functions.Function<Any, Any?>).apply(value) == true
    is Function1<*, *> -> (step as (Any?) -> Any?).invoke(value) == true
    else -> throw IllegalArgumentException("Not a predicate: ${step.javaClass.name}")
}
