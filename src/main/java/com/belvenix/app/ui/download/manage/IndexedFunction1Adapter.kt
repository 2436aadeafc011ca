/*
 * Wraps a Kotlin lambda so it can serve as an RxJava Consumer or Function. The type number picks
 * how apply casts the lambda's result.
 */
package com.belvenix.app.ui.download.manage

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState

class IndexedFunction1Adapter(private val type: Int, private val handler: (Any?) -> Any?) : Consumer<Any?>, Function<Any, Any?> {
    override fun accept(p0: Any?) {
        when (type) {
            // Both branches call the handler, so every type behaves the same here.
            0, 1, 2, 3, 4, 5, 6, 8, 9, 10, 12, 13, 14, 16, 17, 18, 19, 22, 23, 24, 25, 27 -> handler.invoke(p0)
            else -> {
                handler.invoke(p0)
            }
        }
    }

    override fun apply(p0: Any): Any? {
        return when (type) {
            // Type 7 expects a list of ids. Every other type casts the result to CostBookState, so
            // any other non-null result throws ClassCastException.
            7 -> handler.invoke(p0) as List<Int>?
            11, 15, 20, 21, 26 -> handler.invoke(p0) as CostBookState?
            else -> {
                handler.invoke(p0) as CostBookState?
            }
        }
    }
}
