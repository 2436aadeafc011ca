package com.belvenix.app.ui.login.email

import app.model.Message
import com.elritix.common.transform.ExceptionTransform
import kotlin.Unit

internal class EmailCodeLoginError(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {

    /**
     * Turns the failure into a Message carrying code and description, published on loginSubject
     * rather than emailCodeSubject.
     */
    override fun invoke(p1: Throwable) {
        val code = ExceptionTransform.resolve(p1).code
        val desc = ExceptionTransform.resolve(p1).desc
        viewModel.loginSubject.onNext(Message(code, desc))
    }
}
