/*
 * Builds a handler that opens the reader on the selected shelf book with list id library, then
 * logs a read-menu analytics event.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import com.belvenix.app.ui.reader.ReaderActivity
import group.deny.app.analytics.SensorsAnalytics
import app.model.ExtendBookShelf

internal fun BookInfoReadAction(dialog: LibraryBookInfoDialog) = { it: ExtendBookShelf ->
    ReaderActivity.open(
        dialog.requireContext(),
        id = it.bookShelf.bookId,
        listId = "library",
    )
    SensorsAnalytics.trackEvent("lib_dia_menu_read")
}
