/*
 * Turns a failed vote into an error state on the end view model's vote stream.
 */
package com.belvenix.app.ui.reader.end

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.CostBookState
import state.ErrorState2

/**
 * A failed vote emits an error state with code and description and a null payload.
 */
internal class VoteLikeErrorHandler(private val viewModel: EndViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val state = viewModel.voteLikeState
        val code = JsonWriteHelper.getErrorCode(e, e)
        val desc = JsonWriteHelper.getErrorDesc("desc", e)
        // The null payload and ErrorState2 let subscribers tell this apart from a success, which
        // carries true.
        state.onNext(CostBookState(ErrorState2(code, desc), null))
    }
}
