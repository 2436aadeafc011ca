/*
 * Feeds each CostBookState from a chapter report into the view model's submitSubject, unchanged.
 */
package com.belvenix.app.ui.bookdetail

import state.CostBookState

class ChapterIssueReportForwarder(
    private val viewModel: ReportBookViewModel,
) : Function1<CostBookState, Unit> {
    /**
     * Forwards chapter report states to submitSubject unchanged.
     */
    override fun invoke(p1: CostBookState) {
        viewModel.submitSubject.onNext(p1)
    }
}
