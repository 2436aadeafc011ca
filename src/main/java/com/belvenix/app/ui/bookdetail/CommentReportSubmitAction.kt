/*
 * Reports this comment with the reason code chosen in the report dialog, via the report view
 * model.
 */
package com.belvenix.app.ui.bookdetail

class CommentReportSubmitAction(private val fragment: BookDetailFragment, private val commentId: Int) :
    (Int) -> Unit {
    override fun invoke(reason: Int) {
        val viewModel = fragment.reportBookViewModel()
        viewModel.reportComment(commentId, reason)
    }
}
