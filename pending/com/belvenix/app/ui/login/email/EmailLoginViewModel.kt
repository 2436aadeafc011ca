package com.belvenix.app.ui.login.email

import androidx.lifecycle.ViewModel

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.elritix.data.AuthDataRepository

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
    val loginSubject = JsonWriteHelper.createStatefulSubject("create(...)")
    val emailCodeSubject = JsonWriteHelper.createSubject("create(...)")

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * A successful send is pushed to sendCodeSubject, and a failure to emailCodeSubject, which the
     * verify-code login also uses for its failures.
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
                    FunctionConsumer<Any>(1) { error -> emailCodeSubject.onNext(error) },
                    0
                ),
                2
            ),
            3
        ).e()
        // Registering the subscription ties its lifetime to this view model's disposables.
        disposables.add(disposable)
    }
}
