/*
 * Republishes each page state to commentResults, then stores the page's next index as pageIndex,
 * or 0 when the state carries no Pagination.
 */
package com.belvenix.app.ui.comment

import app.model.Pagination
import state.CostBookState

class CommentPageConsumer(private val owner: CommentViewModel) :
    (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        owner.commentResults.onNext(state)
        val pagination = state.data as Pagination?
        owner.pageIndex = pagination?.next ?: 0
    }
}
