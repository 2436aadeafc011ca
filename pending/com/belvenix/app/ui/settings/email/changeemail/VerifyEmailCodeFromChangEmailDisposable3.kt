/*
 * Ignores the incoming MessageResult and returns userRepository.fetchUserInfo(), so a verification
 * result can chain into reloading user info.
 */
package com.belvenix.app.ui.settings.email.changeemail

import ae.w_2
import pc.MessageResult
import pc.UserInfo

private class VerifyEmailCodeFromChangEmailDisposable3(private val viewModel: ChangeEmailViewModel) :
    (MessageResult) -> w_2<out UserInfo> {

    override fun invoke(it: MessageResult): w_2<out UserInfo> {
        return viewModel.userRepository.fetchUserInfo()
    }
}
