/*
 * Wraps one Kotlin function so it can serve as an RxJava Predicate, Consumer or Function, which
 * lets the view model hand its callbacks to stream operators. test casts the result to Boolean,
 * accept drops the result, and apply returns it.
 */
package com.belvenix.app.ui.mine

class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) : io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {
    override fun test(it: Any): Boolean {
        // Throws ClassCastException if the function returns anything other than a Boolean, null
        // included.
        return function(it) as Boolean
    }

    override fun accept(it: Any?) {
        // Every branch, else included, makes the same call, so kind does not change what accept
        // does.
        when (kind) {
            0 -> function(it)
            1 -> function(it)
            2 -> function(it)
            3 -> function(it)
            4 -> function(it)
            5 -> function(it)
            6 -> function(it)
            7 -> function(it)
            8 -> function(it)
            9 -> function(it)
            10 -> function(it)
            11 -> function(it)
            12 -> function(it)
            13 -> function(it)
            14 -> function(it)
            15 -> function(it)
            16 -> function(it)
            17 -> function(it)
            18 -> function(it)
            19 -> function(it)
            20 -> function(it)
            21 -> function(it)
            22 -> function(it)
            23 -> function(it)
            24 -> function(it)
            25 -> function(it)
            26 -> function(it)
            27 -> function(it)
            else -> function(it)
        }
    }

    override fun apply(it: Any): Any? {
        return function(it)
    }
}
