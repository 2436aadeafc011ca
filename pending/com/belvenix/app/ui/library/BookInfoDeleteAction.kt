/*
 * Builds a handler that shows the fragment's shared delete dialog for one book and logs a
 * delete-menu event.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import app.model.ExtendBookShelf

internal fun BookInfoDeleteAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog,
) = { it: ExtendBookShelf ->
    fragment.deleteDialog.run {
        // This is set before show, so confirming acts on this book; the dialog's checkbox state
        // goes straight to deleteBooks with a one-element id set.
        action = { isChecked ->
            fragment.presenter.deleteBooks(setOf(it.bookShelf.bookId), isChecked)
        }
        show(
            fragment.childFragmentManager,
            dialog.getString(R.string.dialog_book_info_delete_dialog_hint),
        )
    }
    SensorsAnalytics.trackEvent("lib_dia_menu_delete")
}
