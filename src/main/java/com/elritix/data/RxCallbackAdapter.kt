/*
 * Wraps one Kotlin lambda so it can serve as a ValuePredicate, ValueConsumer or ValueFunction,
 * with each interface method calling that same lambda through an unchecked cast.
 */
package com.elritix.data

import callbacks.ValueConsumer
import callbacks.ValueFunction
import callbacks.ValuePredicate

class RxCallbackAdapter(
    val kind: Int,
    val function: Function1<*, *>
) : ValuePredicate<Any?>, ValueConsumer<Any?>, ValueFunction<Any?, Any?> {

    /**
     * accept calls the lambda and drops its result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (function as (Any?) -> Any?)(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return (function as (Any?) -> Any?)(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean {
        // Kind 0, kind 6 and every other kind take the same path: the lambda's result is cast to
        // Boolean, which throws when it is anything else.
        return when (kind) {
            0 -> (function as (Any?) -> Any?)(t) as Boolean
            6 -> (function as (Any?) -> Any?)(t) as Boolean
            else -> (function as (Any?) -> Any?)(t) as Boolean
        }
    }
}
