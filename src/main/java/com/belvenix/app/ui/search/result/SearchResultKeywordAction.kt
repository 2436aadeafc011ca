/*
 * Runs once a keyword search page arrives. It saves the keyword and, for a keyword different from
 * the last one, fetches filter data using currentPage and publishes it on filterSubject, with a
 * failure published as an error state.
 */
package com.belvenix.app.ui.search.result

import app.model.Pagination
import state.CostBookState
import state.ErrorState

class SearchResultKeywordAction(
    private val viewModel: SearchResultViewModel,
    private val keyword: String
) : (Pagination) -> Unit {
    override fun invoke(page: Pagination) {
        viewModel.saveKeyword(keyword)
        if (viewModel.lastKeyword != keyword) {
            viewModel.disposables.add(
                viewModel.repository.searchFilter(viewModel.currentPage, keyword)
                    .map(SearchFilterMapper as (Any) -> CostBookState)
                    .onErrorReturn { CostBookState(ErrorState, null) }
                    .doOnSuccess(SearchFilterConsumer(viewModel))
                    .subscribe()
            )
        }
        // This is set after the check, so a repeat of the same keyword skips the filter request.
        viewModel.lastKeyword = keyword
    }
}
