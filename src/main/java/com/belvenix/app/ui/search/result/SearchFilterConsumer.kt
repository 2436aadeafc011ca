/*
 * Publishes each filter state it receives on the view model's filterSubject, unchanged.
 */
package com.belvenix.app.ui.search.result

import state.CostBookState

class SearchFilterConsumer(
    private val viewModel: SearchResultViewModel
) : (CostBookState) -> Unit {
    override fun invoke(result: CostBookState) {
        viewModel.filterSubject.onNext(result)
    }
}
