/*
 * Sets a fresh DeleteConfirmAction as the delete dialog's onDelete callback, then shows the dialog
 * with the hint string as its fragment tag.
 */
package com.belvenix.app.ui.library

import com.belvenix.app.ui.library.dialog.LibraryDeleteDialog
import dmw.mangacat.app.R

class ShowDeleteDialogAction(private val fragment: LibraryFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) = fragment.mDeleteDialog.run {
        // DeleteConfirmAction reads the adapters' selections only when it is invoked, so the
        // selection at confirmation time is the one removed.
        onDelete = DeleteConfirmAction(fragment)
        show(
            fragment.childFragmentManager,
            fragment.getString(R.string.library_delete_dialog_hint),
        )
    }
}
