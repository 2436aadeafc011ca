/*
 * Each invoke shows a new CommentReportDialog on the fragment's child manager, with no tag. The
 * dialog's listener forwards the chosen reason and the stored comment id to reportComment.
 */
package com.belvenix.app.ui.comment

import com.belvenix.app.ui.comment.dialog.CommentReportDialog

/** The report item's action (after login): the report dialog, whose chosen reason reports the comment [commentId]. */
class ShowReportDialogAction(
    private val fragment: CommentFragment,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() {
        val dialog = CommentReportDialog()
        dialog.setListener { reason -> fragment.viewModel.reportComment(commentId, reason) }
        dialog.show(fragment.childFragmentManager, null)
    }
}
