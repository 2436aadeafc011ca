package com.belvenix.app.ui.comment

import app.model.Message2
import state.CostBookState
import state.SuccessState

/**
 * Packs position, comment id and the reply into one Triple, in that order, as the state's data.
 */
class BlockUserResultMapper(private val position: Int, private val commentId: Int) :
    (Message2) -> CostBookState {
    override fun invoke(result: Message2): CostBookState {
        return CostBookState(SuccessState, Triple(position, commentId, result))
    }
}
