package app.framework.common.ui.reader_group

import android.os.Bundle
import com.belvenix.app.ui.bookdetail.BookReportDialog

/** After sign-in, the menu's report item opens the report dialog for the chapter being read. */
internal class EnsureListenerAction(private val fragment: WelvaNoFragment) : () -> Unit {
    override fun invoke() {
        BookReportDialog().apply {
            arguments = Bundle().apply { putBoolean("is_report_chapter", true) }
            listener = { type: String -> fragment.reportChapterIssue(type.toInt()) }
        }.show(fragment.childFragmentManager, "BookReportDialog")
    }
}
