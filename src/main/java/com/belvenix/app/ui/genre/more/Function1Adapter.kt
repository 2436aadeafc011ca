/*
 * Wraps a one-argument Kotlin lambda so RxJava can use it as a mapping Function, a Consumer or a
 * Predicate, with each callback handing the incoming value to the same lambda. In
 * GenreMoreViewModel, one instance maps the group's filter result into a CostBookState, and a
 * second pushes that state into filterSubject.
 */
package com.belvenix.app.ui.genre.more

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import state.CostBookState

class Function1Adapter(val kind: Int, function: Function1<*, *>) : Function<Any, Any?>, Consumer<Any?>, Predicate<Any> {
    /** The lambda as given (any one-argument lambda); each callback hands it the value. */
    @Suppress("UNCHECKED_CAST")
    val function = function as Function1<Any?, Any?>

    override fun accept(value: Any?) {
        // Every kind forwards the value to the wrapped function.
        when (kind) {
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            10 -> function.invoke(value)
            11 -> function.invoke(value)
            12 -> function.invoke(value)
            13 -> function.invoke(value)
            14 -> function.invoke(value)
            15 -> function.invoke(value)
            16 -> function.invoke(value)
            17 -> function.invoke(value)
            19 -> function.invoke(value)
            20 -> function.invoke(value)
            21 -> function.invoke(value)
            22 -> function.invoke(value)
            23 -> function.invoke(value)
            24 -> function.invoke(value)
            25 -> function.invoke(value)
            26 -> function.invoke(value)
            27 -> function.invoke(value)
            28 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        // The lambda's result is cast to CostBookState?, so a null passes through but any other
        // type fails here with ClassCastException. For example, the filter mapper returns
        // CostBookState(SUCCESS, filters), which passes the cast.
        return function.invoke(value) as CostBookState?
    }

    override fun test(value: Any): Boolean {
        // The lambda must return a non-null Boolean here; a null or any other type throws instead
        // of counting as false.
        return function.invoke(value) as Boolean
    }
}
