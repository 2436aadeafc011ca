/*
 * Stateless singleton that wraps a report response in a success state carrying the response as
 * data.
 */
package com.belvenix.app.ui.comment

import app.model.ComplaintChapter
import state.CostBookState
import state.SuccessState

object ReportResultMapper : (ComplaintChapter) -> CostBookState {
    override fun invoke(result: ComplaintChapter): CostBookState {
        return CostBookState(
            SuccessState,
            result,
        )
    }
}
