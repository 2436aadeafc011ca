/*
 * One object fills all three Rx roles by running the same block: accept drops its result, apply
 * returns it, test casts it.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a Kotlin lambda to RxJava as a consumer, a filter or a map; [kind] tells the call sites apart
 * and changes nothing. As a filter the lambda's result must be a Boolean.
 */
class LambdaAdapter<T : Any>(val kind: Int, private val block: (T) -> Any?) : Consumer<T>, Predicate<T>, Function<T, Any?> {
    override fun accept(t: T) {
        block(t)
    }

    /**
     * A non-Boolean or null result fails the cast and throws.
     */
    override fun test(t: T): Boolean = block(t) as Boolean

    override fun apply(t: T): Any? = block(t)
}
