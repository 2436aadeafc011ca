/*
 * Creates a new LibraryFolderBookAdapter on each call.
 */
package com.belvenix.app.ui.library

object LibraryFolderBookAdapterProvider : () -> LibraryFolderBookAdapter {

    override fun invoke(): LibraryFolderBookAdapter = LibraryFolderBookAdapter()
}
