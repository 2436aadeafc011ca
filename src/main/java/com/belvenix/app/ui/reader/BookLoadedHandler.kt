/*
 * Callback run with a loaded BookAndExtension that reads the autoSubscribe value from the book's
 * extension part.
 */
package com.belvenix.app.ui.reader

import app.model.BookAndExtension

internal class BookLoadedHandler(private val viewModel: BookReaderViewModel2) : (BookAndExtension) -> Unit {
    override fun invoke(bookAndExtension: BookAndExtension) {
        bookAndExtension.extension.run { autoSubscribe }
    }
}
