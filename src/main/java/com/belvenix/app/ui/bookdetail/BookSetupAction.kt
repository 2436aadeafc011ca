/*
 * Applies a loaded book to the page. It logs a view event, stores the book on the fragment, shows
 * the content and hands the book to the controller.
 */
package com.belvenix.app.ui.bookdetail

import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import group.deny.app.analytics.SensorsAnalytics

class BookSetupAction(private val fragment: BookDetailFragment) : (Book) -> Unit {
    override fun invoke(book: Book) {
        SensorsAnalytics.trackViewBookDetails(fragment.sourcePage, fragment.bookId, book.status.toString(), false)
        fragment.book = book
        // Only with viewMode 0 and a blank rankType is a one-entry top list built from this book.
        // Its rank is fixed at 20, and an empty cover string is used when none exists.
        if (fragment.viewMode == 0 && fragment.rankType.isBlank()) {
                fragment.controller.setTopBooks(
                    BookDetailViewPagerInfo(bookId = fragment.bookId, listOf(BookDetailTopBook(cover = book.cover?.vert.orEmpty(), id = book.id, totalPv = book.totalPv, rank = 20)))
                )
        }

        fragment.stateHelper.showContent()
        fragment.controller.setBook(book)
    }
}
