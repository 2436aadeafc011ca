/*
 * Builds a handler that opens the detail screen for the selected shelf book, tagging the source as
 * library, then logs a detail-menu analytics event.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.bookdetail.BookDetailActivity
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import group.deny.app.analytics.SensorsAnalytics
import app.model.ExtendBookShelf

internal fun BookInfoDetailAction(dialog: LibraryBookInfoDialog) = { it: ExtendBookShelf ->
    BookDetailActivity.open(
        dialog.requireContext(),
        bookId = it.bookShelf.bookId.toString(),
        source = "library",
    )
    SensorsAnalytics.trackEvent("lib_dia_menu_detail")
}
