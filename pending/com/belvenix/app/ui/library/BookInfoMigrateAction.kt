/*
 * Builds a migrate handler that checks the fragment's migrationFull flag before anything else.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.runAfterLogin
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import app.model.ExtendBookShelf

internal fun BookInfoMigrateAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog,
) = { it: ExtendBookShelf ->
    if (fragment.migrationFull) {
        // When migration is full, only a toast is shown and no login check runs.
        ToastUtils.show(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full),
        )
    } else {
        // Otherwise the login gate runs with source library.
        fragment.runAfterLogin(source = "library") {
        }
    }
}
