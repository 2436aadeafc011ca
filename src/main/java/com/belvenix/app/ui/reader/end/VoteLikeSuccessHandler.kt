/*
 * Puts a successful vote on the same vote stream that the error handler uses.
 */
package com.belvenix.app.ui.reader.end

import app.model.Message
import state.CostBookState
import state.SuccessState

/**
 * A successful vote ignores the message body and reports true.
 */
internal class VoteLikeSuccessHandler(private val viewModel: EndViewModel) : (Message) -> Unit {
    override fun invoke(message: Message) {
        val state = viewModel.voteLikeState
        // The payload is always true, so nothing from the server's message reaches subscribers.
        state.onNext(CostBookState(SuccessState, true))
    }
}
