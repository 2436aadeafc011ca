/*
 * Turns a throwable from the prize claim into an error state on the end view model's prize stream.
 */
package com.belvenix.app.ui.reader.end

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2

/**
 * A failed prize claim emits an error state carrying the error code and description, with a null
 * payload.
 */
internal class CouponPrizeErrorHandler(private val viewModel: EndViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val state = viewModel.prizeState
        // The same throwable is passed as both arguments, and the description is looked up under
        // the key desc.
        val code = JsonWriteHelper.getErrorCode(e, e)
        val desc = JsonWriteHelper.getErrorDesc("desc", e)
        // The null payload sets this apart from success, which carries true.
        state.onNext(CostBookState(ErrorState2(code, desc), null))
    }
}
