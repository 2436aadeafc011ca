/*
 * Turns a follow-up page into a load state: a negative next index yields an error with no data,
 * and a null or non-negative next yields success holding the page.
 */
package com.belvenix.app.ui.search.result

import app.model.Pagination
import state.CostBookState
import state.ErrorState
import state.SuccessState

object MoreSearchResultMapper : (Pagination) -> CostBookState {
    override fun invoke(page: Pagination): CostBookState {
        return if (page.next != null && page.next!! < 0) {
            CostBookState(ErrorState, null)
        } else {
            CostBookState(SuccessState, page)
        }
    }
}
