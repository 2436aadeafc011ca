/*
 * Turns a page offset into a source for that end-page book, fetched by the view model's book id
 * and wrapped with an error handler and then a result handler.
 */
package com.belvenix.app.ui.reader.end

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.d_2
import app.model.EndPageBook

internal class EndViewModelFetchEndPageBookDisposable1(private val viewModel: EndViewModel) : (Int) -> SingleSource<EndPageBook> {
    override fun invoke(offset: Int): SingleSource<EndPageBook> {
        val endPageBook = viewModel.bookRepository.getEndPageBook(viewModel.bookId, offset)
        // Mode 0 reports errors, mode 1 handles the loaded book.
        val withErrorHandler = d_2(endPageBook, ConsumerAdapter(0, EndViewModelFetchEndPageBookDisposable11(viewModel)), 0)
        // The result handler is given the offset so it can request the next page after this one.
        return d_2(withErrorHandler, ConsumerAdapter(1, EndViewModelFetchEndPageBookDisposable12(viewModel, offset)), 1)
    }
}
