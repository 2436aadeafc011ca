/*
 * Wraps a Boolean result in a successful CostBookState paired with the tag "wechat".
 */
package com.belvenix.app.ui.login

import te.CostBookState
import te.SuccessState

object WeChatLoginResultMapper : (Boolean) -> CostBookState {
    override fun invoke(it: Boolean): CostBookState {
        return CostBookState(SuccessState, it to "wechat")
    }
}
