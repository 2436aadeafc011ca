package com.belvenix.app.ui.library

import group.deny.app.analytics.SensorsAnalytics

class DeleteConfirmAction(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(delete: Boolean) {
        val selectIds = fragment.selectAdapter().selectedIds
        selectIds.size
        val folderSelectIds = fragment.folderBookAdapter().selectedIds
        if (selectIds.isNotEmpty() || folderSelectIds.isNotEmpty()) {
            // Ids from both adapters go into one set, so a book selected in both lists is deleted
            // once; with nothing selected, deleteBooks is never called.
            fragment.presenter().deleteBooks(buildSet {
                addAll(selectIds)
                addAll(folderSelectIds)
            }, delete)
        }
        // The event is logged even when nothing was selected and no delete was requested.
        SensorsAnalytics.mFbLogger.logEvent(null, "lib_delete_book")
        SensorsAnalytics.mAnalytics.tracker.logEvent(null, "lib_delete_book")
    }
}
