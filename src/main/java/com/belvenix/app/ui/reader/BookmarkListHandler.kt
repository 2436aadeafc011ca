/*
 * Callback receiving a list of Bookmark entries, with a separate branch for an empty list.
 */
package com.belvenix.app.ui.reader

import app.model.Bookmark

internal class BookmarkListHandler(private val viewModel: BookReaderViewModel2) : (List<Bookmark>) -> Unit {
    override fun invoke(it: List<Bookmark>) {
        if (it.isEmpty()) {
        }
    }
}
