/*
 * A stateless singleton that wraps the server's Message as the payload of a success CostBookState.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Message
import state.CostBookState
import state.SuccessState

object ChapterIssueReportMapper : Function1<Message, CostBookState> {
    /**
     * Wraps the chapter report response as a success state.
     */
    override fun invoke(p1: Message): CostBookState {
        return CostBookState(SuccessState, p1)

    }
}
