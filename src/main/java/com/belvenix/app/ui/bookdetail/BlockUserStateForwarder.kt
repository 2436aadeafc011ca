/*
 * Passes each CostBookState from the block call into the view model's progressSubject, for the
 * screen that observes it.
 */
package com.belvenix.app.ui.bookdetail

import state.CostBookState

class BlockUserStateForwarder(
    private val viewModel: ReportBookViewModel,
) : Function1<CostBookState, Unit> {

    /**
     * Forwards each block state to progressSubject unchanged.
     */
    override fun invoke(p1: CostBookState) {
        viewModel.progressSubject.onNext(p1)
    }
}
