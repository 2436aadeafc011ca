/*
 * Wraps a block-user response in a success state whose data is a Triple of the adapter position,
 * the comment id and the response.
 */
package com.belvenix.app.ui.comment

import app.model.Message
import state.CostBookState
import state.SuccessState

class BlockUserResultMapper(private val position: Int, private val commentId: Int) :
    (Message) -> CostBookState {
    override fun invoke(result: Message): CostBookState {
        return CostBookState(SuccessState, Triple(position, commentId, result))
    }
}
