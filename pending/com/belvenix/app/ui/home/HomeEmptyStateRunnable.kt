/*
 * When run, pushes a CostBookState holding ErrorState.EMPTY and no data to subscribers of the view
 * model's homeDataSubject.
 */
package com.belvenix.app.ui.home

import app.state.CostBookState
import app.state.ErrorState
import util.function.ThrowingRunnable

class HomeEmptyStateRunnable(
    private val viewModel: HomeViewModel
) : ThrowingRunnable {
    override fun run() {
        viewModel.homeDataSubject.onNext(
            CostBookState(
                ErrorState.EMPTY,
                null
            )
        )
    }
}
