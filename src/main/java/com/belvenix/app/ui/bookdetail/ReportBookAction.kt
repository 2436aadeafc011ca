/*
 * Sends a book issue report with the given text for the fragment's book id through its report view
 * model.
 */
package com.belvenix.app.ui.bookdetail

class ReportBookAction(private val fragment: BookDetailFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        fragment.reportBookViewModel().reportChapterIssues(fragment.bookId.toInt(), it)
    }
}
