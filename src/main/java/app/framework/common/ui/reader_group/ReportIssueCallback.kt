/*
 * Submits a chapter issue report from a text selection. It shows a success toast, then passes the
 * book id, current chapter id, content, error type, paragraph index and selected text to the issue
 * view model.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.reader.IssueViewModel
import group.deny.app.util.ToastUtils
import dmw.mangacat.app.R

class ReportIssueCallback(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int
) : Function2<Int, String, Unit> {
    override fun invoke(errorTypeId: Int, content: String) {
        // The toast is shown before the report is sent, so it appears whatever the outcome of the
        // request.
        ToastUtils.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )
        (fragment.issueViewModel.value as IssueViewModel).reportChapterIssues(
            fragment.bookId,
            fragment.viewModel.currentChapter.id,
            content,
            errorTypeId,
            indexOfParagraph,
            selectionText,
        )
    }
}
