/*
 * Clears the fragment's renaming flag and calls ParcelReader.refresh, whatever the result value.
 */
package com.belvenix.app.ui.library

import event.ParcelReader

class RenameResultHandler(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(renamed: Boolean) {
        fragment.isRenaming = false
        ParcelReader.refresh()
    }
}
