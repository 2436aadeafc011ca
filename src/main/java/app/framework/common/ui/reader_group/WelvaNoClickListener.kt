/*
 * Handles a click on one of the paragraph menu items. It reads the selection, closes the layer,
 * and then opens either the issue report dialog or the comment sheet for that paragraph.
 */
package app.framework.common.ui.reader_group

import android.os.Bundle
import android.view.View
import com.belvenix.app.ui.comment.dialog.CommentFloatFragment
import com.belvenix.app.ui.reader.IssueReportDialog
import per.goweii.anylayer.c_2

/**
 * The items of the menu over a selected paragraph (the paragraph at [position]): kind 0 reports a
 * problem in its text, kind 1 opens its comments with the input shown. Either closes the menu.
 */
class WelvaNoClickListener(
    val fragment: WelvaNoFragment,
    val position: Int,
    val layer: c_2,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Read before the menu closes: closing it clears the selection.
        val text = fragment.selectedText
        // Dismissing the layer triggers TooltipDismissListener, which clears selectedText. The
        // local copy made above is what survives.
        layer.dismiss(true)
        // Any kind other than 0 takes the comment branch.
        if (kind == 0) {
            IssueReportDialog().apply {
                arguments = Bundle().apply { putString("text", text) }
                // The report callback gets the same text and paragraph position that the dialog
                // shows.
                submitListener = ReportIssueCallback(fragment, text, position)
            }.show(fragment.childFragmentManager, "IssueReportDialog")
        } else {
            val chapter = fragment.viewModel.currentChapter
            // Type 5 with the paragraph position opens that paragraph's comments.
            // SendCommentsAction instead uses type 2 with paragraph 0 for the whole chapter.
            CommentFloatFragment.newInstance(
                5,
                fragment.bookId(),
                chapter.id,
                chapter.detail?.chapterCode ?: 0,
                position,
                fragment.viewModel.config.theme.isNightTheme(),
                true
            ).show(fragment.childFragmentManager, "CommentDialogFragment")
        }
    }
}
