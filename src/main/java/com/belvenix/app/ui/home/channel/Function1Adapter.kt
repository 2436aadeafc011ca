package com.belvenix.app.ui.home.channel

import functions.Consumer
import functions.Mapper
import state.CostBookState

// Wraps a Kotlin lambda for the Rx callbacks; index tells the wrapped lambdas apart, every variant forwards to function.
class Function1Adapter(val index: Int, val function: Function1<Any?, Any?>) :
    Consumer, Mapper {

    /**
     * The lambda's result is dropped; only its side effect counts here.
     */
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

    override fun apply(p0: Any?): CostBookState {
        // Throws ClassCastException when the lambda returns anything other than a CostBookState,
        // including null.
        return function.invoke(p0) as CostBookState
    }
}
