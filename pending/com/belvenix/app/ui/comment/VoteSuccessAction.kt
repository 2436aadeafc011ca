/*
 * Success handler for a vote request: it flips the comment's voted state locally, adjusts its
 * count, clears selected, and emits the click input as a success state.
 */
package com.belvenix.app.ui.comment

import app.domain.comment.Comment
import app.model.Message2
import state.CostBookState
import state.SuccessState

class VoteSuccessAction(
    private val data: Comment,
    private val owner: CommentViewModel,
    private val input: Pair<Int, Comment>,
) : (Message2) -> Unit {
    override fun invoke(it: Message2) {
        data.selected = false
        // For example, a voted comment with voteNum 5 becomes isVote 0 and voteNum 4.
        if (data.isVoted()) {
            data.isVote = 0
            data.voteNum -= 1
        } else {
            data.isVote = 1
            data.voteNum += 1
        }
        owner.deleteClicks.onNext(CostBookState(SuccessState, input))
    }
}
