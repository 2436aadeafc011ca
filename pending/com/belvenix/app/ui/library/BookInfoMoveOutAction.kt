/*
 * Builds a move-out handler that, when migration is not full and after login, moves the book
 * through the presenter and refreshes the list. If the folder empties, it also deletes the folder,
 * then logs the event.
 */
package com.belvenix.app.ui.library

import androidx.core.view.isVisible
import com.belvenix.app.runAfterLogin
import com.belvenix.app.ui.library.dialog.LibraryBookInfoDialog
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ToastUtils
import app.model.ExtendBookShelf

internal fun BookInfoMoveOutAction(
    fragment: LibraryFragment,
    dialog: LibraryBookInfoDialog,
) = { it: ExtendBookShelf ->
    if (fragment.migrationFull) {
        ToastUtils.show(
            dialog.requireContext(),
            dialog.getString(R.string.library_book_migration_full),
        )
    } else {
        fragment.runAfterLogin(source = "library") {
            // Read before the move so the folder can still be deleted by this name below.
            val currentFolderName = it.bookShelf.folderName
            fragment.presenter.folderMove(
                "",
                hashSetOf(it.bookShelf.bookId),
                false
            )
            fragment.adapter.notifyDataSetChanged()
            // When the list is empty afterward, the folder view is hidden, the current folder name
            // is cleared and the folder is deleted.
            if (fragment.adapter.data.isEmpty()) {
                fragment.binding.bgFolderView.isVisible = false
                fragment.currentFolderName = ""
                fragment.presenter.folderDelete(currentFolderName)
            }

            SensorsAnalytics.trackEvent("lib_dia_menu_move_out")
        }
    }
}
