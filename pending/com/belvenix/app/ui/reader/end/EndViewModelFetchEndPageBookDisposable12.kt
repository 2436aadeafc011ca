package com.belvenix.app.ui.reader.end

import app.model.EndPageBook

internal class EndViewModelFetchEndPageBookDisposable12(
        private val viewModel: EndViewModel,
        private val offset: Int
) : (EndPageBook) -> Unit {
    override fun invoke(book: EndPageBook) {
        viewModel.endPageBooks.onNext(book)
        // Request the next offset until the last page, at most offset 4.
        if (offset < Math.min(book.total - 1, 4)) {
            viewModel.endPageOffset.onNext(offset + 1)
        } else {
            viewModel.endPageBooks.onComplete()
        }
    }
}
