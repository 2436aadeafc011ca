/*
 * Wraps a Boolean result in a successful CostBookState paired with the tag "google".
 */
package com.belvenix.app.ui.login

import te.CostBookState
import te.SuccessState

object GoogleLoginResultMapper : (Boolean) -> CostBookState {
    override fun invoke(it: Boolean): CostBookState {
        return CostBookState(SuccessState, it to "google")
    }
}
