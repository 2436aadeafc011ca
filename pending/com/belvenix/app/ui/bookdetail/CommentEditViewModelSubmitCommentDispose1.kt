/*
 * Pushes a successful comment post result, paired with SuccessState, into the view model's result
 * subject.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.PostCommentResult
import state.CostBookState
import state.SuccessState

class CommentEditViewModelSubmitCommentDispose1(
    private val viewModel: CommentEditViewModel,
) : Function1<PostCommentResult, Unit> {

    override fun invoke(p1: PostCommentResult) {
        viewModel.resultSubject.onNext(CostBookState(SuccessState, p1))
    }
}
