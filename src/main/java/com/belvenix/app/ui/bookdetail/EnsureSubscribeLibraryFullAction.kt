/*
 * Handles the result of adding the book to the library. On success it swaps the add icon, marks
 * the fragment as in the library and shows a toast.
 */
package com.belvenix.app.ui.bookdetail

import app.binding.BookDetailBinding
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class EnsureSubscribeLibraryFullAction(private val fragment: BookDetailFragment) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            (fragment.binding as BookDetailBinding).run {
                bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
                fragment.isInLibrary = true
                ToastUtils.showToast(
                    fragment.context,
                    fragment.getString(R.string.added_to_library)
                )
            }
        } else {
            // Any false result is reported as a full library, and no other cause is shown.
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.library_book_full)
            )
        }
    }
}
