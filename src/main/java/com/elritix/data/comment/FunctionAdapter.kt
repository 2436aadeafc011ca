/*
 * Wraps one lambda as both an Rx Function and an Rx Consumer, so the same object can map values or
 * just receive them.
 */
package com.elritix.data.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * A step of the repositories' Rx chains (written from AdsDataRepository): [function] maps each
 * value (apply) or takes it (accept); [kind] numbers the step.
 */
class FunctionAdapter(
    @JvmField val kind: Int,
    function: (Nothing) -> Any?,
) : Function<Any, Any>, Consumer<Any> {
    /**
     * The unchecked cast lets a lambda with any parameter type be called with Any; a mismatched
     * value fails only when the lambda uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private val function = function as (Any?) -> Any?

    override fun apply(p0: Any): Any = function(p0) as Any

    /**
     * The lambda's result is dropped.
     */
    override fun accept(p0: Any) {
        function(p0)
    }
}
