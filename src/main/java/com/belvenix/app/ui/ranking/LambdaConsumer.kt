/*
 * Wraps a lambda as both a Function and a Consumer; apply casts its result to CostBookState, and
 * accept runs it for any kind value.
 */
package com.belvenix.app.ui.ranking

import util.function.Consumer
import util.function.Function
import te.CostBookState

class LambdaConsumer(private val kind: Int, private val function: (Any?) -> Any) : Function,
    Consumer {
    override fun apply(any: Any?): Any {
        // A result of any other type throws ClassCastException.
        return function(any) as CostBookState
    }

    override fun accept(value: Any?) {
        when (kind) {
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            21 -> function(value)
            else -> function(value)
        }
    }

}
