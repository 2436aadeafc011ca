package com.belvenix.app.ui.reader

import app.model.ComplaintChapter
import state.CostBookState
import state.SuccessState

/**
 * Wraps the complaint result in a SuccessState so it shares one state type with error results.
 */
internal object ReportChapterMapper : (ComplaintChapter) -> CostBookState<ComplaintChapter> {
    override fun invoke(it: ComplaintChapter): CostBookState<ComplaintChapter> {
        return CostBookState(SuccessState, it)
    }
}
