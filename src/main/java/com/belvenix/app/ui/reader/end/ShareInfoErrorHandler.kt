/*
 * Turns a failed share request into an error state on the end view model's share stream.
 */
package com.belvenix.app.ui.reader.end

import app.framework.common.ui.reader_group.JsonWriteHelper
import state.TypedState
import state.ErrorState2

/**
 * Share failure emits an error state with code and description; the payload is null.
 */
internal class ShareInfoErrorHandler(private val viewModel: EndViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val state = viewModel.shareState
        val code = JsonWriteHelper.getErrorCode(e, e)
        val desc = JsonWriteHelper.getErrorDesc("desc", e)
        // TypedState here, not CostBookState, so the share stream's subscribers expect a different
        // state type from the prize and vote streams.
        state.onNext(TypedState(ErrorState2(code, desc), null))
    }
}
