/*
 * Pushes a comment and its list position onto the view model's vote subject when invoked.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment

class AddLikeAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.voteClickSubject.onNext(Pair(position, comment))
    }
}
