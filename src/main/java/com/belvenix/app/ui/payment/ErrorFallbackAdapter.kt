/*
 * A single mapping step that turns any Throwable into a typed error state the order chain can
 * continue with.
 */
package com.belvenix.app.ui.payment

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2
import state.TypedState

/**
 * Turns a failed payment request into its error state (the server's code and description), the
 * value the order chain goes on with. [kind] only tells the call sites apart. The state is a
 * [TypedState], so the payment screen's typed streams take it as well.
 */
class ErrorFallbackAdapter(val kind: Int) : io.reactivex.functions.Function<Throwable, CostBookState> {
    /**
     * The error code comes from errorCode(t, t) and the text from errorDesc("desc", t). The data
     * slot is null.
     */
    override fun apply(t: Throwable): CostBookState =
        TypedState<Nothing>(ErrorState2(JsonWriteHelper.errorCode(t, t), JsonWriteHelper.errorDesc("desc", t)), null)
}
