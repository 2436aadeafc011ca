/*
 * When invoked, asks the fragment's report view model to block the given user for the comment at
 * that position.
 */
package com.belvenix.app.ui.bookdetail

class BlockDialogAction(
    private val fragment: BookDetailFragment,
    private val position: Int,
    private val commentId: Int,
    private val blockUserId: String
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.reportBookViewModel()
        viewModel.blockUser(position, commentId, blockUserId)
    }
}
