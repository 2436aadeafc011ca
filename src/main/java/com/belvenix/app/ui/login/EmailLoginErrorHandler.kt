package com.belvenix.app.ui.login

import com.elritix.common.transform.ExceptionTransform

import app.model.Message

class EmailLoginErrorHandler(private val viewModel: SocialLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = ExceptionTransform.resolve(it).code
        val desc = ExceptionTransform.resolve(it).desc
        // Failures are emitted as a Message on loginError instead of being rethrown.
        viewModel.loginError.onNext(Message(code, desc))
    }
}
