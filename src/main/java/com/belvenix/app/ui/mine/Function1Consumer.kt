/*
 * Works like Function1Adapter but has no Predicate role. accept calls the function and drops its
 * result, apply returns it, and every kind branch does the same thing.
 */
package com.belvenix.app.ui.mine

class Function1Consumer(val kind: Int, val function: Function1<Any?, Any?>) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {
    override fun accept(it: Any?) {
        when (kind) {
            0 -> function(it)
            1 -> function(it)
            2 -> function(it)
            else -> function(it)
        }
    }

    override fun apply(it: Any): Any? {
        return function(it)
    }
}
