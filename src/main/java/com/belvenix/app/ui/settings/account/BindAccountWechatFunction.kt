/*
 * Maps the error to Unit after sending it on both subjects, so this step's output carries nothing
 * further.
 */
package com.belvenix.app.ui.settings.account

import state.CostBookState
import state.ErrorState2

/**
 * The wechat bind's failure step, as [AccountSettingViewModel.bindAccount] handles a failed bind:
 * the error text goes to messageSubject and the failed state to loadingSubject.
 */
class BindAccountWechatFunction(private val viewModel: AccountSettingViewModel) : (Any) -> Any {
    override fun invoke(error: Any): Any {
        // The cast assumes a Throwable, and a null message becomes an empty string, so both
        // subjects receive "" rather than null.
        val message = (error as Throwable).message.orEmpty()
        viewModel.messageSubject.onNext(message)
        // The error code is always 0 here, whatever the throwable holds.
        viewModel.loadingSubject.onNext(CostBookState(ErrorState2(0, message), null))
        return Unit
    }
}
