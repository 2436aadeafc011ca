/*
 * Callback for same-author books that, only when the author's total is nonzero, stores their app
 * link on the fragment and hands the list to its controller; a total of 0 leaves both unchanged.
 */
package com.belvenix.app.ui.bookdetail

import app.model.SameAuthorBooks

class ShowOtherBooksReference(private val fragment: BookDetailFragment)
    : (SameAuthorBooks) -> Unit {
    override fun invoke(bookRS: SameAuthorBooks) {
        if (bookRS.author.total != 0) {
            fragment.appLink = bookRS.appLink
            fragment.controller.setSameAuthorBooks(bookRS)
        }
    }
}
