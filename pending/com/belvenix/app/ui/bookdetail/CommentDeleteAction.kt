/*
 * Turns a comment deletion into a no-argument callback that hands the stored position and the
 * comment's id to the fragment's comment view model.
 */
package com.belvenix.app.ui.bookdetail

import app.domain.comment.Comment

class CommentDeleteAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val comment: Comment
): () -> Unit {
    override fun invoke() {
        fragment.commentViewModel.delete(
            position,
            comment.commentId
        )
    }
}
