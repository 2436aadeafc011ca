/*
 * Wraps any filter data in a success state, so this mapper itself never yields an error or empty
 * state.
 */
package com.belvenix.app.ui.search.result

import app.book.model.SearchFilterData
import state.CostBookState
import state.SuccessState

object SearchFilterMapper : (SearchFilterData) -> CostBookState {
    override fun invoke(filterData: SearchFilterData): CostBookState {
        return CostBookState(SuccessState, filterData)
    }
}
