/*
 * Builds a new gift pack vote dialog on each call, gives it the end fragment's book id along with
 * fixed arguments, and shows it from the fragment.
 */
package com.belvenix.app.ui.reader.end

import android.os.Bundle
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog

/**
 * Opens the gift pack vote dialog at page position 0.
 */
internal class SendGiftDialogAction(
    private val fragment: EndFragment
) : () -> Unit {
    override fun invoke() {
        // mBookId is read when the action runs rather than when it is created, so a book id set
        // after construction is the one that is used.
        val bookId = fragment.mBookId
        val dialog = GiftsPackVoteFragmentDialog().apply {
            // The arguments are set before show, so they are in place when the dialog is created.
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putBoolean("book_gift", true)
                putString("source_page", "reader_end")
                // Differs from VoteDialogAction only by this position, 0 here.
                putInt("page_position", 0)
            }
            // The fragment implements GiftActions and receives the dialog's gift callbacks.
            setSendGiftSuccessListener(fragment)
        }
        // Shown through childFragmentManager so the dialog is scoped to this fragment.
        dialog.show(fragment.childFragmentManager, null)
    }
}
