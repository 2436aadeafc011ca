/*
 * Sends a vote toggle for the clicked comment and wires the outcome back into CommentViewModel:
 * the request is wrapped with VoteSuccessAction and VoteErrorAction, subscribed, and the
 * disposable is added to the view model's disposables.
 */
package com.belvenix.app.ui.comment

import app.domain.comment.Comment

class VoteClickSubscriber(private val owner: CommentViewModel) :
    (Pair<Int, Comment>) -> Unit {
    override fun invoke(input: Pair<Int, Comment>) {
        owner.run {
            val data = input.second
            val commentId = data.commentId
            // Inverts the current state: an already voted comment sends false, and an unvoted one
            // sends true.
            val voteValue = !data.isVoted()
            val request = commentRepo.voteComment(commentId, voteValue)
            val withSuccess = io.reactivex.internal.operators.single.d_2(
                request,
                FunctionConsumer(12, VoteSuccessAction(data, this, input)),
                1,
            )
            val disposable = io.reactivex.internal.operators.single.d_2(
                withSuccess,
                FunctionConsumer(18, VoteErrorAction(data, this, input)),
                0,
            ).subscribe()
            disposables.add(disposable)
        }
    }
}
