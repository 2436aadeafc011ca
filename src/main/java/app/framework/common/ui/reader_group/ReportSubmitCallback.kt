/*
 * Forwards the submitted report text, along with the fragment's book id, to reportChapterIssues on
 * the report view model.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.bookdetail.ReportBookViewModel

class ReportSubmitCallback(private val fragment: WelvaNoFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        (fragment.reportViewModel.value as ReportBookViewModel).reportChapterIssues(
            fragment.bookId, it
        )
    }
}
