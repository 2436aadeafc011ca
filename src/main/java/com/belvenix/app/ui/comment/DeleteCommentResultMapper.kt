/*
 * Wraps a delete-comment response in a success state whose data is a Triple of adapter position,
 * comment id and response, the same shape BlockUserResultMapper produces.
 */
package com.belvenix.app.ui.comment

import app.model.Message
import state.CostBookState
import state.SuccessState

class DeleteCommentResultMapper(private val adapterPosition: Int, private val commentId: Int) :
    (Message) -> CostBookState {
    override fun invoke(result: Message): CostBookState {
        return CostBookState(SuccessState, Triple(adapterPosition, commentId, result))
    }
}
