package com.belvenix.app.ui.login.email

import androidx.lifecycle.ViewModel

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.AuthDataRepository
import android.content.Context
import app.model.Message

import io.reactivex.disposables.CompositeDisposable

class EmailLoginViewModel(
    val authRepository: AuthDataRepository
) : ViewModel() {
    /**
     * Holds the request subscriptions so that onCleared can act on them all when the view model
     * goes away.
     */
    val disposables = CompositeDisposable()
    val sendCodeSubject = JsonWriteHelper.createSubject("create(...)")
    val loginSubject = JsonWriteHelper.createSubject<Message>("create(...)")
    val emailCodeSubject = JsonWriteHelper.createSubject("create(...)")

    /** Failures of [emailLogin] and of the resend, as their code and description (the verify screen's error tips). */
    val loginErrorSubject = JsonWriteHelper.createSubject<Message>("create(...)")

    private fun errorOf(error: Throwable) =
        ExceptionTransform.resolve(error).let { Message(it.code, it.desc) }

    /**
     * Signs in with the code mailed to [email]: a success goes to loginSubject (code 200, the
     * server's success code), a failure to loginErrorSubject.
     */
    fun emailLogin(email: String, code: String) {
        disposables.add(
            authRepository.emailCodeLogin(0, email, code)
                .subscribe({ loginSubject.onNext(Message(200, "")) }, { loginErrorSubject.onNext(errorOf(it)) })
        )
    }

    /**
     * The verify screen's resend link: mails a new login code to [email] ([from] is the code
     * request's origin, "1" from this screen; [showCountdown] and [isBind] are not used by the
     * request); a sent code goes to sendCodeSubject, a failure to loginErrorSubject.
     */
    fun jumpPwdLogin(context: Context, email: String, from: String, showCountdown: Boolean, isBind: Boolean) {
        disposables.add(
            authRepository.sendNoLoginCode(email, "login")
                .subscribe({ sendCodeSubject.onNext(it) }, { loginErrorSubject.onNext(errorOf(it)) })
        )
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * A successful send is pushed to sendCodeSubject, and a failure to loginSubject (its code and
     * description), which the email screen shows.
     */
    fun sendLoginEmailCode(email: String) {
        val disposable = io.reactivex.internal.operators.completable.c_2(
            io.reactivex.internal.operators.completable.c_2(
                io.reactivex.internal.operators.single.d_2(
                    io.reactivex.internal.operators.single.d_2(
                        authRepository.sendNoLoginCode(email, "login"),
                        FunctionConsumer<Any>(0) { result -> sendCodeSubject.onNext(result) },
                        1
                    ),
                    FunctionConsumer<Any>(1) { error -> loginSubject.onNext(errorOf(error as Throwable)) },
                    0
                ),
                2
            ),
            3
        ).subscribe()
        // Registering the subscription ties its lifetime to this view model's disposables.
        disposables.add(disposable)
    }
}
