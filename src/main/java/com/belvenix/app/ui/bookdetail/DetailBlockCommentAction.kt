/*
 * When invoked, builds a BlockDialogAction from the stored fragment, position, comment id and user
 * id and runs it at once; note that position comes before commentId there.
 */
package com.belvenix.app.ui.bookdetail

/** The block confirmation's action: blocks [userId], the author of the comment [commentId] at [position]. */
class DetailBlockCommentAction(
    val belongTo: BookDetailFragment,
    val commentId: Int,
    val position: Int,
    val userId: String
) : () -> Unit {
    override fun invoke() = BlockDialogAction(belongTo, position, commentId, userId)()
}
