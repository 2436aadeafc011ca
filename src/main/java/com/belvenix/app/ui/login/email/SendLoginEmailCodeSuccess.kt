package com.belvenix.app.ui.login.email

import app.model.Message2
import kotlin.Unit

/**
 * SendLoginEmailCodeSuccess
 * @param viewModel [EmailLoginViewModel]
 * */
internal class SendLoginEmailCodeSuccess(private val viewModel: EmailLoginViewModel) : (Message2) -> Unit {

    /**
     * Passes the received Message2 on to sendCodeSubject as is, without filtering, so every
     * success reaches subscribers.
     */
    override fun invoke(p1: Message2) {
        viewModel.sendCodeSubject.onNext(p1)
    }
}
