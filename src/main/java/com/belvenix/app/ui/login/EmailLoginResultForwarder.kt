/*
 * Pushes each email-login Boolean result onto the view model's emailLoginResult subject.
 */
package com.belvenix.app.ui.login

class EmailLoginResultForwarder(private val viewModel: SocialLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        viewModel.emailLoginResult.onNext(result)
    }
}
