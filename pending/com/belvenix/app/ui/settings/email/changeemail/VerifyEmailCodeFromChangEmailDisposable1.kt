/*
 * Forwards each received MessageResult into the view model's verifyResultSubject, acting as a
 * success callback.
 */
package com.belvenix.app.ui.settings.email.changeemail

import pc.MessageResult

private class VerifyEmailCodeFromChangEmailDisposable1(private val viewModel: ChangeEmailViewModel) :
    (MessageResult) -> Unit {

    override fun invoke(it: MessageResult) {
        viewModel.verifyResultSubject.onNext(it)
    }
}
