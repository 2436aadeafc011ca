/*
 * Forwards each report state unchanged to the view model's loadingState subject.
 */
package com.belvenix.app.ui.comment

import state.CostBookState

class ReportStateConsumer(private val owner: CommentViewModel) :
    (CostBookState) -> Unit {
    override fun invoke(state: CostBookState) {
        owner.loadingState.onNext(state)
    }
}
