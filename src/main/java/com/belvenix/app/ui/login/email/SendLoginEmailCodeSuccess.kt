package com.belvenix.app.ui.login.email

import app.model.Message
import kotlin.Unit

/**
 * SendLoginEmailCodeSuccess
 * @param viewModel [EmailLoginViewModel]
 * */
internal class SendLoginEmailCodeSuccess(private val viewModel: EmailLoginViewModel) : (Message) -> Unit {

    /**
     * Passes the received Message on to sendCodeSubject as is, without filtering, so every
     * success reaches subscribers.
     */
    override fun invoke(p1: Message) {
        viewModel.sendCodeSubject.onNext(p1)
    }
}
