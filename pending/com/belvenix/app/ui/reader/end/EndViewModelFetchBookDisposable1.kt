/*
 * Callback that forwards each received Book to the view model's book stream.
 */
package com.belvenix.app.ui.reader.end

import app.model.Book

internal class EndViewModelFetchBookDisposable1(private val viewModel: EndViewModel) : (Book) -> Unit {
    override fun invoke(book: Book) {
        viewModel.book.onNext(book)
    }
}
