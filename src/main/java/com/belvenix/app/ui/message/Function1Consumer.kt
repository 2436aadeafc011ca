/*
 * Adapts a Kotlin one-argument function to the imported Consumer and Function interfaces; accept
 * discards the result, while apply casts it to CostBookState.
 */
package com.belvenix.app.ui.message

import util.function.Consumer
import functions.Function
import state.CostBookState

class Function1Consumer(val action: Int, private val function: Function1<Any?, Any?>): Consumer, Function {
    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any): CostBookState {
        return function.invoke(t) as CostBookState
    }
}
