/*
 * Submits the chosen reason as a chapter-issue report for the fragment's book through the report
 * view model.
 */
package com.belvenix.app.ui.bookdetail

class ReportDialogSubmitAction(private val fragment: BookDetailFragment) : (String) -> Unit {
    override fun invoke(reason: String) {
        fragment.reportBookViewModel().reportChapterIssues(fragment.bookId.toInt(), reason)
    }

}
