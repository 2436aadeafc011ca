/*
 * Defers a comment report: each invoke builds a fresh CommentReportDialogAction for the fragment
 * and comment, then runs it.
 */
package com.belvenix.app.ui.bookdetail

/** The report item's action (after login): opens the report dialog for the comment [commentId]. */
class DetailReportCommentAction(
    val belongTo: BookDetailFragment,
    val commentId: Int
) : () -> Unit {
    override fun invoke() = CommentReportDialogAction(belongTo, commentId)()
}
