/*
 * Shows a comment report dialog and hands the chosen reason to CommentReportSubmitAction, which
 * reports this comment through the fragment's view model.
 */
package com.belvenix.app.ui.bookdetail

import com.belvenix.app.ui.comment.dialog.CommentReportDialog

class CommentReportDialogAction(private val fragment: BookDetailFragment, private val commentId: Int) :
    () -> Unit {
    override fun invoke() {
        val dialog = CommentReportDialog()
        dialog.listener = CommentReportSubmitAction(fragment, commentId)
        dialog.show(fragment.childFragmentManager, null)
    }

}
