/*
 * Forwards each delete-comment state unchanged to the view model's reportEvents subject.
 */
package com.belvenix.app.ui.comment

import state.CostBookState

class DeleteCommentStateConsumer(private val owner: CommentViewModel) :
    (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        owner.reportEvents.onNext(state)
    }
}
