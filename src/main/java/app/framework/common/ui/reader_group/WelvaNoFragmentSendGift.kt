/*
 * Opens the gift and vote dialog for the book from the reader, registers the fragment as the
 * gift-success listener, and logs a gift click event.
 */
package app.framework.common.ui.reader_group

import android.os.Bundle
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog
import group.deny.app.analytics.AnalyticsTracker

class WelvaNoFragmentSendGift(private val fragment: WelvaNoFragment)  : () -> Unit { override operator fun invoke()  {
        val dialog = GiftsPackVoteFragmentDialog()
        // All inputs go in as a Bundle of arguments, set before the dialog is shown.
        dialog.arguments = Bundle().apply {
            putInt("book_id", fragment.bookId)
            putBoolean("book_gift", true)
            putString("source_page", "reader")
            putInt("page_position", 0)
        }
        dialog.setSendGiftSuccessListener(fragment)
        dialog.show(fragment.childFragmentManager, null)
        AnalyticsTracker.sendGiftClick("detail")
    }
}
