/*
 * Routes every comment report state into errorSubject, so observers there receive successes as
 * well as failures.
 */
package com.belvenix.app.ui.bookdetail

import state.CostBookState

class CommentReportForwarder(
    private val viewModel: ReportBookViewModel,
) : Function1<CostBookState, Unit> {

    /**
     * Every state passed in, success included, goes to errorSubject.
     */
    override fun invoke(p1: CostBookState) {
        viewModel.errorSubject.onNext(p1)
    }
}
