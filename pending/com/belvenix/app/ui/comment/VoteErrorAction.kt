/*
 * Failure handler for a vote request; the vote count and voted flag are left untouched, and only
 * the selected flag is reset.
 */
package com.belvenix.app.ui.comment

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.domain.comment.Comment
import state.CostBookState
import state.ErrorState2
import state.SuccessState

class VoteErrorAction(
    private val data: Comment,
    private val owner: CommentViewModel,
    private val input: Pair<Int, Comment>,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        data.selected = false
        // Emits the click input as a success state first, then a separate error state built from
        // the throwable that carries no data.
        owner.deleteClicks.onNext(CostBookState(SuccessState, input))
        owner.deleteClicks.onNext(
            CostBookState(
                ErrorState2(JsonWriteHelper.errorCode(t, t), JsonWriteHelper.errorDescription("desc", t)),
                null,
            ),
        )
    }
}
