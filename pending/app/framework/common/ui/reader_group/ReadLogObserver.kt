/*
 * When the log's chapterId is nonzero, builds a CommonTwoDialog from the read-log message with the
 * chapter title and cancel and submit labels. It then attaches ReadLogConfirmListener with the log
 * and shows the dialog in the child fragment manager. A chapterId of 0 shows nothing.
 */
package app.framework.common.ui.reader_group

import com.google.android.gms.measurement.internal.y_2
import com.belvenix.app.ui.settings.CommonTwoDialog
import dmw.mangacat.app.R
import app.model.ReadLog

class ReadLogObserver(
    private val fragment: WelvaNoFragment
) : Function1<ReadLog, Unit> {

    public override fun invoke(log: ReadLog) {
        if (log.chapterId != 0) {
            val dialog: CommonTwoDialog = y_2.c(
                49,
                null,
                this.fragment.getString(R.string.dialog_message_readlog, log.chapterTitle),
                this.fragment.getString(R.string.cancel_cap),
                this.fragment.getString(R.string.dialog_message_readlog_submit)
            )
            dialog.setOnConfirm(ReadLogConfirmListener(this.fragment, log))
            dialog.show(this.fragment.childFragmentManager, "ReadLatestChapterDialog")
        }
    }
}
