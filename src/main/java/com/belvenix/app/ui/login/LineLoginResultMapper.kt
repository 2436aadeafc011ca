/*
 * Wraps a Boolean result in a successful CostBookState paired with the tag "line".
 */
package com.belvenix.app.ui.login

import te.CostBookState
import te.SuccessState

object LineLoginResultMapper : (Boolean) -> CostBookState {
    override fun invoke(it: Boolean): CostBookState {
        return CostBookState(SuccessState, it to "line")
    }
}
