/*
 * Turns a failed end-page fetch into a CostBookState that holds an ErrorState2 built from the
 * throwable's code and description, and pushes it to endPageBookState.
 */
package com.belvenix.app.ui.reader.end

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2

internal class EndViewModelFetchEndPageBookDisposable11(private val viewModel: EndViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val state = viewModel.endPageBookState
        val code = JsonWriteHelper.getErrorCode(e, e)
        val desc = JsonWriteHelper.getErrorDesc("desc", e)
        state.onNext(CostBookState(ErrorState2(code, desc), null))
    }
}
