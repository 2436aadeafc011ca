/*
 * Turns a Throwable into a MessageResult and pushes it onto the view model's errorSubject, acting
 * as an error callback.
 */
package com.belvenix.app.ui.settings.email.changeemail

import com.google.android.play.core.appupdate.d_2
import pc.MessageResult

private class VerifyEmailCodeFromChangEmailDisposable2(private val viewModel: ChangeEmailViewModel) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The code and desc are read from two separate d_2.C0(throwable) calls.
        viewModel.errorSubject.onNext(
            MessageResult(d_2.C0(throwable).code, d_2.C0(throwable).desc)
        )
    }
}
