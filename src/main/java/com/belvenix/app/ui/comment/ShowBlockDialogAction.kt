/*
 * Holds the three values until the confirmation runs it; each invoke calls blockUser once with
 * them unchanged.
 */
package com.belvenix.app.ui.comment

/** The block confirmation's action: blocks [blockUserId], the author of the comment [commentId] at [position]. */
class ShowBlockDialogAction(
    private val fragment: CommentFragment,
    private val position: Int,
    private val commentId: Int,
    private val blockUserId: String
) : () -> Unit {
    override fun invoke() = fragment.viewModel.blockUser(position, commentId, blockUserId)
}
