package com.belvenix.app.ui.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import state.CostBookState

class Function1Adapter(
    val caseId: Int,
    val function: (Any?) -> Any?,
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(t: Any?) {
        when (caseId) {
            0 -> function(t)
            else -> function(t)
        }
    }

    override fun apply(t: Any): Any? {
        // As a map step (15) the function returns a CostBookState; as a success step (14, 16) its result is unused.
        return function(t)
    }
}
