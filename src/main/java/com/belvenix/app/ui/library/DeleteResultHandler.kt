/*
 * Shows a success toast only when deletion succeeded. It then always clears the selection in both
 * adapters and calls ParcelReader.refresh.
 */
package com.belvenix.app.ui.library

import dmw.mangacat.app.R
import app.work.util.ParcelReader
import group.deny.app.util.ToastUtils

class DeleteResultHandler(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        if (deleted) {
            ToastUtils.show(
                fragment.requireContext(),
                fragment.getString(R.string.delete_successful)
            )
        }
        fragment.mAdapter.clearSelection()
        fragment.mFolderBooksAdapter.clearSelection()
        ParcelReader.refresh()
    }
}
