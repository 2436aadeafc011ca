package com.belvenix.app.ui.reader.end

import app.model.Message2
import state.CostBookState
import state.SuccessState

/**
 * A successful prize claim ignores the message and reports success with true.
 */
internal class CouponPrizeSuccessHandler(private val viewModel: EndViewModel) : (Message2) -> Unit {
    override fun invoke(message: Message2) {
        val state = viewModel.prizeState
        state.onNext(CostBookState(SuccessState, true))
    }
}
