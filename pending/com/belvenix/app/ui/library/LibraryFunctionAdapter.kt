/*
 * Wraps one Kotlin lambda so it can serve as a Function, Consumer or Predicate; accept discards
 * the lambda's result, and apply returns it unchanged whatever kind holds.
 */
package com.belvenix.app.ui.library

import util.function.Consumer
import util.function.Function
import util.function.Predicate

class LibraryFunctionAdapter<T, R>(val kind: Int, val function: (T) -> R) : Function<T, R>, Consumer<T>, Predicate<Any> {
    override fun accept(t: T) {
        function(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = when (kind) {
        0 -> function(t) as R
        7 -> function(t) as R
        8 -> function(t) as R
        else -> function(t) as R
    }

    /**
     * The argument cast to T is unchecked, but the cast of the result to Boolean is real, so a
     * lambda returning anything else fails here with a cast exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(a: Any): Boolean = function(a as T) as Boolean
}
