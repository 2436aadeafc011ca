/*
 * Shows the remove-mark success toast on every call, whatever Boolean is passed in.
 */
package com.belvenix.app.ui.library

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class RemoveUpdateMarkHandler(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        ToastUtils.show(
            fragment.requireContext(),
            fragment.getString(R.string.library_remove_mark_success),
        )
    }
}
