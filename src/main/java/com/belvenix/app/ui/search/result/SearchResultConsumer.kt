/*
 * Publishes a search result state, then sets currentPage to the next index of its page, or to 0
 * when data or next is null.
 */
package com.belvenix.app.ui.search.result

import app.model.Pagination
import state.CostBookState

class SearchResultConsumer(
    private val viewModel: SearchResultViewModel
) : (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        viewModel.searchResultSubject.onNext(result)
        viewModel.currentPage = (result.data as Pagination?)?.next ?: 0
    }
}
