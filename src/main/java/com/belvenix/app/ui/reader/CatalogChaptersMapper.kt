/*
 * Singleton mapper that wraps a chapter list in a CostBookState marked SuccessState, the success
 * counterpart of the ErrorState2 state in CatalogBooleanMapper.
 */
package com.belvenix.app.ui.reader

import model.Chapter
import state.CostBookState
import state.SuccessState

internal object CatalogChaptersMapper : (List<Chapter>) -> CostBookState {
    override fun invoke(it: List<Chapter>): CostBookState {
        return CostBookState(SuccessState, it)
    }
}
