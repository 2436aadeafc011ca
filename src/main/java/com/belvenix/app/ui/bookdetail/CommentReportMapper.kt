/*
 * A stateless singleton that wraps the ComplaintChapter response as the payload of a success
 * CostBookState.
 */
package com.belvenix.app.ui.bookdetail

import app.model.ComplaintChapter
import state.CostBookState
import state.SuccessState

object CommentReportMapper : Function1<ComplaintChapter, CostBookState> {

    /**
     * Wraps the ComplaintChapter response as a success state.
     */
    override fun invoke(p1: ComplaintChapter): CostBookState {
        return CostBookState(SuccessState, p1)
    }
}
