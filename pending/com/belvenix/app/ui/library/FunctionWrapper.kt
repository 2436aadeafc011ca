/*
 * Adapts one lambda to three callback interfaces: accept drops its result, apply returns it, and
 * test fails unless it returns a Boolean.
 */
package com.belvenix.app.ui.library

import util.function.Consumer
import functions.Function
import util.function.Predicate

class FunctionWrapper(
    private val kind: Int,
    private val function: (Any?) -> Any?,
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }

    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }

    override fun test(t: Any?): Boolean {
        return function.invoke(t) as Boolean
    }

}
