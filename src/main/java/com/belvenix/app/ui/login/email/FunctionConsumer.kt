package com.belvenix.app.ui.login.email

import io.reactivex.functions.Consumer

/**
 * Forwards each received value to [function]; every [type] behaves the same.
 */
class FunctionConsumer<T>(val type: Int, val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        // Every instance forwards the value unchanged, so type does not alter the behaviour.
        function(t)
    }
}
