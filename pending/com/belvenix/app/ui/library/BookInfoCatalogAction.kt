/*
 * Builds a click handler for the library book-info dialog that opens the chosen book's index
 * screen and then records a catalog analytics event.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.bookdetail.index.BookIndexActivity
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import group.deny.app.analytics.SensorsAnalytics
import app.model.ExtendBookShelf

internal fun BookInfoCatalogAction(dialog: LibraryBookInfoDialog) = { it: ExtendBookShelf ->
    BookIndexActivity.open(dialog.requireContext(), it.bookShelf.bookId.toString())
    SensorsAnalytics.trackEvent("lib_dia_menu_catalog")
}
