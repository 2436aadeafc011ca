/*
 * Maps a successful prize claim onto the same prize stream the error handler uses.
 */
package com.belvenix.app.ui.reader.end

import app.model.Message
import state.CostBookState
import state.SuccessState

/**
 * A successful prize claim ignores the message and reports success with true.
 */
internal class CouponPrizeSuccessHandler(private val viewModel: EndViewModel) : (Message) -> Unit {
    override fun invoke(message: Message) {
        val state = viewModel.prizeState
        // The state type matches the error path, so subscribers read SuccessState with true
        // against ErrorState2 with null.
        state.onNext(CostBookState(SuccessState, true))
    }
}
