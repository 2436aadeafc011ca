/*
 * Sets the library button's icon and the fragment's inLibrary flag from the given boolean.
 * LibraryToggleAction reads that flag to choose between removing and adding.
 */
package com.belvenix.app.ui.bookdetail

import app.binding.BookDetailBinding
import dmw.mangacat.app.R

class BookFavAction(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (added) {
            (fragment.binding as BookDetailBinding).bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
            fragment.inLibrary = true
        } else {
            (fragment.binding as BookDetailBinding).bookDetailAdd.setImageResource(R.drawable.ic_book_detail_add_to_library)
            fragment.inLibrary = false
        }
    }
}
