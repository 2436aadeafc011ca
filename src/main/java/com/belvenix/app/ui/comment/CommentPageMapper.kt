/*
 * Maps a loaded page to a view state. A total of 0 gives EmptyState. A negative next with empty
 * data while pageIndex is not 0 gives ErrorState. Anything else gives SuccessState carrying the
 * page.
 */
package com.belvenix.app.ui.comment

import app.model.Pagination
import state.CostBookState
import state.EmptyState
import state.ErrorState
import state.SuccessState

class CommentPageMapper(private val owner: CommentViewModel) :
    Function1<Pagination, CostBookState> {
    override fun invoke(page: Pagination): CostBookState {
        return if (page.total == 0) {
            CostBookState(EmptyState, null)
        } else if (page.next?.let { pageNext ->
                pageNext < 0 && owner.pageIndex != 0 && page.data.isEmpty()
            } == true) {
            CostBookState(ErrorState, null)
        } else {
            CostBookState(SuccessState, page)
        }
    }
}
