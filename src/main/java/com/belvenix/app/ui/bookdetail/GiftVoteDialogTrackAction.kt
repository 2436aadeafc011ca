/*
 * Opens the same gift and vote dialog as the untracked action, but with page position 0. It then
 * logs a send_gift_click event with position detail to two analytics clients.
 */
package com.belvenix.app.ui.bookdetail

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog
import group.deny.app.analytics.SensorsAnalytics

class GiftVoteDialogTrackAction(private val fragment: BookDetailFragment) :
    () -> Unit {
    override fun invoke() {
        val bookId = fragment.bookId.toInt()
        GiftsPackVoteFragmentDialog().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putBoolean("book_gift", true)
                putString("source_page", "details")
                putInt("page_position", 0)
            }
            setSendGiftSuccessListener(fragment)
        }.show(fragment.childFragmentManager, null)
        // Both events are logged right after show is called, so they record the click whether or
        // not a gift is later sent.
        SensorsAnalytics.mFbLogger.logEvent(
            bundleOf("position" to "detail"),
            "send_gift_click"
        )
        SensorsAnalytics.mAnalytics.client.logEvent(
            bundleOf("position" to "detail"),
            "send_gift_click"
        )
    }
}
