/*
 * Opens BookReportDialog in chapter-report mode, then at once dismisses the holder's dialog and
 * refreshes the reader without waiting for the user's choice.
 */
package app.framework.common.ui.reader_group

import android.os.Bundle
import com.belvenix.app.ui.bookdetail.BookReportDialog

internal class ShowReportChapterAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        BookReportDialog().also {
            val bundle = Bundle()
            bundle.putBoolean("is_report_chapter", true)
            it.arguments = bundle
            // The chapter is looked up only when an error type is picked, so the report goes to
            // the chapter that is current at that moment.
            it.listener = { errorType: Int ->
                val fragment = fragment
                val model = fragment.mReaderViewModel
                val chapter = fragment.mReaderViewModel.getCurrentChapter()
                model.reportChapter(chapter.id, errorType)
            }
            it.show(fragment.childFragmentManager, null)
        }
        fragment.dialogHolder.dialog.dismiss()
        fragment.refreshReader()
    }
}
