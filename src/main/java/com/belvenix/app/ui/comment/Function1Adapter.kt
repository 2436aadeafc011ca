package com.belvenix.app.ui.comment

import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Function as i_2
import state.CostBookState

class Function1Adapter(
    val caseId: Int,
    val function: (Any?) -> Any?,
) : g<Any?>, i_2<Any?, Any?> {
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
