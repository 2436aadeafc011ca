/*
 * Holds the position and id until confirmed; each invoke requests deleteComment on the fragment's
 * view model.
 */
package com.belvenix.app.ui.comment

/** The delete confirmation's action: deletes the comment [commentId] at [position]. */
class ShowMoreTipsDeleteAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() = fragment.viewModel.deleteComment(position, commentId)
}
