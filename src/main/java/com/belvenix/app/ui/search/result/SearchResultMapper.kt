/*
 * Classifies a search page: total 0 is empty, then a negative next index is error, otherwise
 * success holding the page; a page with total 0 and a negative next counts as empty.
 */
package com.belvenix.app.ui.search.result

import app.model.Pagination
import state.CostBookState
import state.EmptyState
import state.ErrorState
import state.SuccessState

object SearchResultMapper : (Pagination) -> CostBookState {
    override fun invoke(page: Pagination): CostBookState {
        return when {
            page.total == 0 -> CostBookState(EmptyState, null)
            page.next != null && page.next!! < 0 -> CostBookState(ErrorState, null)
            else -> CostBookState(SuccessState, page)
        }
    }
}
