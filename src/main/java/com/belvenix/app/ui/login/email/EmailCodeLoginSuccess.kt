/*
 * Forwards a Boolean login result unchanged to the view model's emailCodeSubject.
 */
package com.belvenix.app.ui.login.email

import kotlin.Unit

/**
 * EmailCodeLoginSuccess
 * @param viewModel [EmailLoginViewModel]
 * */
internal class EmailCodeLoginSuccess(private val viewModel: EmailLoginViewModel) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Success goes to emailCodeSubject, while login-code failures go to loginSubject.
        viewModel.emailCodeSubject.onNext(p1)
    }
}
