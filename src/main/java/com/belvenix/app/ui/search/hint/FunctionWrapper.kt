/*
 * One adapter class serves as both an Rx Function and an Rx Consumer for any Kotlin one-argument
 * function.
 */
package com.belvenix.app.ui.search.hint

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to an Rx step as its mapper, filter or side effect; kind only tells the
 * call sites apart. accept() runs the function and drops its result.
 */
class FunctionWrapper(
    private val kind: Int,
    private val function: Function1<*, *>
) : Function<Any, Any?>, Consumer<Any> {

    /**
     * The cast is unchecked, so the input type is not verified here; a mismatch surfaces inside
     * the function's own code.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = (function as (Any?) -> Any?).invoke(t)

    /**
     * Takes the same path as apply, so the function runs once per item either way.
     */
    override fun accept(t: Any) {
        apply(t)
    }
}
