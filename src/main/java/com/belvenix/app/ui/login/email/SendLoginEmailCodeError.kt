package com.belvenix.app.ui.login.email

import app.model.Message
import com.elritix.common.transform.ExceptionTransform
import kotlin.Unit

internal class SendLoginEmailCodeError(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {

    /**
     * Send-code failures reach subscribers through loginSubject as a Message, the same path as
     * login-code failures.
     */
    override fun invoke(p1: Throwable) {
        val code = ExceptionTransform.resolve(p1).code
        val desc = ExceptionTransform.resolve(p1).desc
        viewModel.loginSubject.onNext(Message(code, desc))
    }
}
