/*
 * Builds a new gift pack vote dialog on each call from the end fragment's book id and the fixed
 * arguments, then shows it from that fragment.
 */
package com.belvenix.app.ui.reader.end

import android.os.Bundle
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog

/**
 * Opens the gift pack vote dialog at page position 2.
 */
internal class VoteDialogAction(
    private val fragment: EndFragment
) : () -> Unit {
    override fun invoke() {
        // Read at run time, so the current book id of the fragment is used even if it changed
        // after the action was built.
        val bookId = fragment.mBookId
        val dialog = GiftsPackVoteFragmentDialog().apply {
            // The bundle is filled before show, so the dialog has its arguments when it is
            // created.
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putBoolean("book_gift", true)
                putString("source_page", "reader_end")
                // Differs from SendGiftDialogAction only by this position, 2 here.
                putInt("page_position", 2)
            }
            // The fragment implements GiftActions and receives the dialog's gift callbacks.
            setSendGiftSuccessListener(fragment)
        }
        // Shown through childFragmentManager so the dialog is scoped to this fragment.
        dialog.show(fragment.childFragmentManager, null)
    }
}
