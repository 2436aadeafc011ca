/*
 * Wraps a function as an RxJava Consumer and Function. accept calls the function for every type,
 * and apply casts its result to CostBookState, throwing if it is anything else.
 */
package com.belvenix.app.ui.settings.account

import kotlin.Function1
import state.CostBookState

class Function1Consumer(
    val type: Int,
    val function: Function1<Any, Any>
) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, Any> {
    override fun accept(argument: Any) {
        when (type) {
            0,1,2,3,4,5,6,7,9 -> function.invoke(argument)
            else -> function.invoke(argument)
        }
    }

    override fun apply(argument: Any): Any {
        return function.invoke(argument) as CostBookState
    }
}
