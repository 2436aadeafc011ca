package com.belvenix.app.ui.login

import org.spongycastle.i18n.a_2

import app.model.Message2

class EmailLoginErrorHandler(private val viewModel: SocialLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = a_2.o(it).code
        val desc = a_2.o(it).desc
        // Failures are emitted as a Message2 on loginError instead of being rethrown.
        viewModel.loginError.onNext(Message2(code, desc))
    }
}
