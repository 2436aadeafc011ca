/*
 * Opens the gift and vote dialog for this book as a child of the fragment, with the fragment as
 * its success listener.
 */
package com.belvenix.app.ui.bookdetail

import android.os.Bundle
import com.belvenix.app.ui.gift.GiftsPackVoteFragmentDialog

class GiftVoteDialogAction(private val fragment: BookDetailFragment) :
    () -> Unit {
    override fun invoke() {
        val bookId = fragment.bookId.toInt()
        GiftsPackVoteFragmentDialog().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putBoolean("book_gift", true)
                putString("source_page", "details")
                // Position 2 here differs from the 0 used by the tracked variant of this action.
                putInt("page_position", 2)
            }
            setSendGiftSuccessListener(fragment)
        }.show(fragment.childFragmentManager, null)
    }
}
