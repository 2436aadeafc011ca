/*
 * Lets one Kotlin lambda serve as an RxJava Consumer or Predicate. accept calls the lambda for
 * every kind and discards its result.
 */
package com.belvenix.app.ui.feedback.submit

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to RxJava's Consumer and Predicate.
 */
class Function1Handler(val kind: Int, val function: Function1<Any?, Any?>) :
    Consumer<Any?>, Predicate<Any?> {

    override fun test(t: Any): Boolean {
        // Throws ClassCastException if the lambda does not return a Boolean.
        return function.invoke(t) as Boolean
    }

    override fun accept(t: Any?) {
        when (kind) {
            0 -> function.invoke(t)
            1,
            2,
            4 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
