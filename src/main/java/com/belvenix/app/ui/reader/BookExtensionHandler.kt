/*
 * Callback receiving a list of ExtendBookShelf records, bound to the BookReaderViewModel2 supplied
 * at construction.
 */
package com.belvenix.app.ui.reader

import app.model.ExtendBookShelf

internal class BookExtensionHandler(private val viewModel: BookReaderViewModel2) : (List<ExtendBookShelf>) -> Unit {
    override fun invoke(extendBookShelves: List<ExtendBookShelf>) {
    }
}
