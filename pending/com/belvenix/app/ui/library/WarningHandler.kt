/*
 * Records the latest migration warning state on the fragment. The full-migration toast appears
 * only the first time a true warning arrives.
 */
package com.belvenix.app.ui.library

import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils

class WarningHandler(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(warning: Boolean) {
        if (!fragment.migrationWarningShown && warning) {
            ToastUtils.show(
                fragment.requireContext(),
                fragment.getString(R.string.library_book_migration_full),
            )
            fragment.migrationWarningShown = true
        }
        fragment.migrationWarning = warning
    }
}
