/*
 * Turns a failed comment post into an ErrorState2 built from the throwable's error code and
 * description, and publishes it with a null payload on the view model's result subject.
 */
package com.belvenix.app.ui.bookdetail

import state.CostBookState
import state.ErrorState2

class CommentEditViewModelSubmitCommentDispose2(
    private val viewModel: CommentEditViewModel,
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        viewModel.resultSubject.onNext(
            CostBookState(
                ErrorState2(
                    p1.errorCode(),
                    p1.getErrorDescription(),
                ),
                null,
            )
        )
    }
}
