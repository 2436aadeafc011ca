/*
 * Collects checked ids from the main adapter and selected ids from the folder adapter. It asks the
 * view model to remove their union using the delete flag. Then it logs lib_delete_book to both
 * analytics loggers.
 */
package com.belvenix.app.ui.library

import group.deny.app.analytics.SensorsAnalytics

class DeleteConfirmAction(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(delete: Boolean) {
        val selectIds = fragment.mAdapter.checkedIds
        selectIds.size
        val folderSelectIds = fragment.mFolderBooksAdapter.selectedIds
        // When both id sets are empty, the view model is not called, but the events are still
        // logged.
        if (selectIds.isNotEmpty() || folderSelectIds.isNotEmpty()) {
            // Building a set means an id selected in both adapters is passed only once.
            fragment.viewModel().removeBooks(buildSet {
                addAll(selectIds)
                addAll(folderSelectIds)
            }, delete)
        }
        SensorsAnalytics.mFbLogger.logEvent(null, "lib_delete_book")
        SensorsAnalytics.mAnalytics.analytics.logEvent(null, "lib_delete_book")
    }
}
