/*
 * When invoked, passes position and commentId to deleteComment on the fragment's view model.
 */
package com.belvenix.app.ui.bookdetail

/** The delete confirmation's action: deletes the comment [commentId] shown at [position]. */
class DetailDeleteCommentAction(
    val belongTo: BookDetailFragment,
    val commentId: Int,
    val position: Int
) : () -> Unit {
    override fun invoke() = belongTo.viewModel.deleteComment(position, commentId)
}
