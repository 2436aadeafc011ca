/*
 * An instance only stores its kind. The companion builds intents, fragments and dialogs for the
 * app's screens, and startChapterDownload is the only one that starts a screen itself.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.belvenix.app.ui.bookdetail.BookInfringementReportDialog
import com.belvenix.app.ui.download.ChapterDownloadActivity
import com.belvenix.app.ui.payment.PayActivity
import com.belvenix.app.ui.web.ExternalWebFragment

/**
 * Opens the app's screens under the short name the callers use; an instance is a helper of the
 * [kind] built (27: the transport runtime's uptime clock).
 */
class z_2(@JvmField val kind: Int) {
    /**
     * payIntent only returns the intent; its caller has to start it.
     */
    companion object {

        /** The recharge screen's intent, for the page [entry] it is opened from (its source_page). */
        @JvmStatic
        fun payIntent(context: Context, entry: String): Intent =
            Intent(context, PayActivity::class.java).putExtra("source_page", entry)

        /**
         * The web page [url] as a fragment: opened from the book [bookId] ("0" when null), from the
         * feedback screen or not, with or without its title bar ([mask] marks the defaults used).
         */
        @JvmStatic
        fun newExternalWebFragment(url: String, mask: Int, bookId: String?, fromFeedBack: Boolean, showTitleBar: Boolean): ExternalWebFragment =
            ExternalWebFragment().apply {
                // The options are kept as fragment arguments, so they survive when the fragment is
                // recreated. A null bookId is stored as "0": for example, (url, mask, null, false,
                // true) gives source_book_id "0" and show_title_bar true.
                arguments = bundleOf(
                    "url" to url,
                    "source_book_id" to (bookId ?: "0"),
                    "from_feed_back" to fromFeedBack,
                    "show_title_bar" to showTitleBar
                )
            }

        /** Opens the chapter download screen of the book [bookId] named [bookName]. */
        @JvmStatic
        fun startChapterDownload(context: Context, bookName: String?, bookId: Int) = ChapterDownloadActivity.start(context, bookName, bookId)

        /** A new report sheet for the book page's infringement report; the caller sets its reasons. */
        @JvmStatic
        fun newInfringementReportDialog(): BookInfringementReportDialog = BookInfringementReportDialog()
    }
}
