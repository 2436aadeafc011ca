package com.belvenix.app.ui.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Lets a Kotlin function be used as an RxJava consumer, predicate or mapping function.
 */
internal class FunctionAdapter(
    private val kind: Int,
    private val function: Function1<Any?, Any?>
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?> {

    /**
     * The function's result is ignored here; only its side effects matter.
     */
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

    /**
     * Throws ClassCastException unless the function returns a Boolean.
     */
    override fun test(p0: Any): Boolean {
        return function.invoke(p0) as Boolean
    }

    /**
     * Returns whatever the function gives back unchanged; kind plays no part in any of the three
     * calls.
     */
    override fun apply(p0: Any): Any? {
        return function.invoke(p0)
    }
}
