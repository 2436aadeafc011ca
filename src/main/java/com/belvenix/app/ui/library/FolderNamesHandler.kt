/*
 * Replaces the contents of the fragment's folderNames value in place with the given names.
 */
package com.belvenix.app.ui.library

class FolderNamesHandler(private val fragment: LibraryFragment) : (Set<String>) -> Unit {

    override fun invoke(names: Set<String>) {
        fragment.folderNames.value.clear()
        fragment.folderNames.value.addAll(names)
    }
}
