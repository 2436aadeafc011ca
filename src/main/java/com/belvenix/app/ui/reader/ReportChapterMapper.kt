/*
 * Singleton mapper that wraps a ComplaintChapter in a CostBookState, with SuccessState and the
 * complaint as its data.
 */
package com.belvenix.app.ui.reader

import app.model.ComplaintChapter
import state.CostBookState
import state.SuccessState

internal object ReportChapterMapper : (ComplaintChapter) -> CostBookState {
    override fun invoke(it: ComplaintChapter): CostBookState {
        return CostBookState(SuccessState, it)
    }
}
