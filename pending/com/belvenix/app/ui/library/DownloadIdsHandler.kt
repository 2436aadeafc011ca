/*
 * Replaces the download id set in both the select adapter and the folder book adapter with the
 * given list, then redraws each adapter in full.
 */
package com.belvenix.app.ui.library

class DownloadIdsHandler(private val f: LibraryFragment) : (List<Int>) -> Unit {

    override fun invoke(list: List<Int>) {
        f.selectAdapter().downloadIds.run {
            clear()
            addAll(list)
            f.selectAdapter().notifyDataSetChanged()
        }
        f.folderBookAdapter().downloadIds.run {
            clear()
            addAll(list)
            f.folderBookAdapter().notifyDataSetChanged()
        }
    }
}
