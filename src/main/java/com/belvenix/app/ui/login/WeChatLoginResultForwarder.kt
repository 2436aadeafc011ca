/*
 * Forwards each WeChat sign-in state, unchanged, onto the view model's loginResults subject.
 */
package com.belvenix.app.ui.login

import te.CostBookState

class WeChatLoginResultForwarder(private val viewModel: SocialLoginViewModel) : (CostBookState) -> Unit {
    override fun invoke(it: CostBookState) {
        viewModel.loginResults.onNext(it)
    }
}
