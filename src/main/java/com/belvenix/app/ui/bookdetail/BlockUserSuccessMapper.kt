/*
 * Turns a block Message into a success CostBookState whose payload is a Triple of list position,
 * comment id and message.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Message
import state.CostBookState
import state.SuccessState

class BlockUserSuccessMapper(
    private val position: Int,
    private val commentId: Int,
) : Function1<Message, CostBookState> {

    /**
     * Keeps the list position and comment id next to the server message.
     */
    override fun invoke(p1: Message): CostBookState {
        return CostBookState(SuccessState, Triple(position, commentId, p1))
    }
}
