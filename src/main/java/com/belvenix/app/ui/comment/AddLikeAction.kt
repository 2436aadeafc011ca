/*
 * The function object is kept until invoked; each call emits a new Pair, so repeated invokes emit
 * repeated votes.
 */
package com.belvenix.app.ui.comment

import app.domain.comment.Comment

/** A like tap (after login): the row's position and comment go to the view model's vote clicks. */
class AddLikeAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val data: Comment
) : () -> Unit {
    override fun invoke() = fragment.viewModel.voteClicks.onNext(Pair(position, data))
}
