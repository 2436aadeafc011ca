package com.elritix.common.transform

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the Rx functional interfaces. [kind] only tells the call sites
 * apart; every variant simply invokes [function].
 */
class Function1Adapter<T : Any, R : Any>(val kind: Int, val function: Function1<T, R>) : Function<T, R>,
    Consumer<T>, Predicate<T> {

    override fun apply(t: T): R {
        return function(t)
    }

    override fun test(t: T): Boolean {
        // Only valid for functions returning a Boolean; any other result throws ClassCastException
        // here.
        return function(t) as Boolean
    }

    /**
     * The result is discarded; the function runs for its side effect.
     */
    override fun accept(t: T) {
        function(t)
    }
}
