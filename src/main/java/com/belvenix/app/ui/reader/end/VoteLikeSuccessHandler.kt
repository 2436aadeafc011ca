package com.belvenix.app.ui.reader.end

import app.model.Message2
import state.CostBookState
import state.SuccessState

/**
 * A successful vote ignores the message body and reports true.
 */
internal class VoteLikeSuccessHandler(private val viewModel: EndViewModel) : (Message2) -> Unit {
    override fun invoke(message: Message2) {
        val state = viewModel.voteLikeState
        state.onNext(CostBookState(SuccessState, true))
    }
}
