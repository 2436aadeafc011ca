package com.belvenix.app.ui.bookdetail

import app.model.Message2
import state.CostBookState
import state.SuccessState

object ChapterIssueReportMapper : Function1<Message2, CostBookState> {
    /**
     * Wraps the chapter report response as a success state.
     */
    override fun invoke(p1: Message2): CostBookState {
        return CostBookState(SuccessState, p1)

    }
}
