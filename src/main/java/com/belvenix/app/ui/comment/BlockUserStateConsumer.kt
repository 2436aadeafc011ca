/*
 * Forwards each block-user state unchanged to the view model's progressState subject.
 */
package com.belvenix.app.ui.comment

import state.CostBookState

class BlockUserStateConsumer(private val owner: CommentViewModel) :
    (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        owner.progressState.onNext(state)
    }
}
