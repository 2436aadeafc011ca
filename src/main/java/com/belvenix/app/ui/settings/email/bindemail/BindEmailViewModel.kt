/*
 * Runs the email bind or password flow as three requests to authRepository: sending a code,
 * checking it, then setting the password. Each public method wraps its callbacks in
 * DelegatingConsumer under a fixed handler id and chains them onto the repository call. It then
 * adds the subscription to disposables, which onCleared disposes. Outcomes reach the screen
 * through state, which starts at INPUT_EMAIL and moves to SETTING_PASSWORD after a verified code.
 * They also reach it through the subjects, and every failure is resolved and pushed on
 * successSignal.
 */
package com.belvenix.app.ui.settings.email.bindemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.o_2
import io.reactivex.SingleSource

class BindEmailViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {
    /**
     * Holds every subscription started by init and by the three request methods, so disposing it
     * in onCleared stops their callbacks.
     */
    val disposables = CompositeDisposable()
    val sendCodeSignal = JsonWriteHelper.createSubject("create(...)")
    val errorSignal = JsonWriteHelper.createSubject("create(...)")
    /**
     * Typed for ResolvedErrorException: each onError lambda in this class pushes the result of
     * ExceptionTransform.resolveException here.
     */
    val successSignal = JsonWriteHelper.createEventSubject<com.elritix.common.exception.ResolvedErrorException>("create(...)")
    val loadingSignal = JsonWriteHelper.createSubject("create(...)")
    val toastSignal = JsonWriteHelper.createSubject("create(...)")
    val state = MutableLiveData<EmailState>()

    init {
        val onUser: (Any?) -> Unit = { }
        disposables.add(
            o_2(
                userRepository.rxUser(),
                DelegatingConsumer(onUser, 8),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            ).subscribe()
        )
        // postValue queues the initial INPUT_EMAIL for the main thread, so observers receive it
        // when that post runs.
        state.postValue(EmailState.INPUT_EMAIL)
    }

    /**
     * Called for the first send and for resends. A successful request emits Unit on errorSignal. A
     * failed one prints the stack trace and sends the resolved error on successSignal. State is
     * left unchanged either way.
     */
    fun sendBindEmailCode(email: String, type: String) {
        val onSent: (Any?) -> Unit = {
            errorSignal.onNext(Unit)
        }
        val onError: (Throwable) -> Unit = { throwable ->
            throwable.printStackTrace()
            successSignal.onNext(com.elritix.common.transform.ExceptionTransform.resolveException(throwable))
        }
        // Callbacks are wrapped in DelegatingConsumer under their handler ids
        val sent = io.reactivex.internal.operators.single.d_2(
            authRepository.sendNoLoginCode(email, type),
            DelegatingConsumer(onSent, 9),
            1
        )
        val handled = io.reactivex.internal.operators.single.d_2(sent, DelegatingConsumer(onError, 10), 0)
        val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe())
    }

    /**
     * Only a successful check moves state to SETTING_PASSWORD. On failure the resolved error goes
     * out on successSignal and state stays as it was.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        val onError: (Throwable) -> Unit = { throwable ->
            successSignal.onNext(com.elritix.common.transform.ExceptionTransform.resolveException(throwable))
        }
        // Wrapped with id 12, so through apply the result must be a SingleSource. Through accept, id
        // 12 would take the fragment branch instead.
        val toNext: (Any?) -> SingleSource<*> = { result ->
            io.reactivex.Single.just(result as Any)
        }
        val onVerified: (Any?) -> Unit = {
            state.postValue(EmailState.SETTING_PASSWORD)
        }
        val checked = io.reactivex.internal.operators.single.d_2(
            authRepository.setEmailCode(email, code, type),
            DelegatingConsumer(onError, 11),
            0
        )
        val next = io.reactivex.internal.operators.single.e_2(checked, DelegatingConsumer(toNext, 12), 0)
        val verified = io.reactivex.internal.operators.single.d_2(next, DelegatingConsumer(onVerified, 13), 1)
        val completable = io.reactivex.internal.operators.completable.c_2(verified, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe())
    }

    /**
     * ClickListener passes the code it stored before verification, so the same code is sent both
     * to setEmailCode and here with the new password.
     */
    fun setEmailPass(email: String, code: String, pass: String, type: String) {
        // toastSignal carries the email (the screen closes on it); failures go out on
        // successSignal, the stream the screen reads them from.
        val onPassSet: (Any?) -> Unit = {
            toastSignal.onNext(email)
        }
        val onError: (Throwable) -> Unit = { throwable ->
            successSignal.onNext(com.elritix.common.transform.ExceptionTransform.resolveException(throwable))
        }
        val passSet = io.reactivex.internal.operators.single.d_2(
            authRepository.changePass(email, code, pass, type),
            DelegatingConsumer(onPassSet, 14),
            1
        )
        val handled = io.reactivex.internal.operators.single.d_2(passSet, DelegatingConsumer(onError, 15), 0)
        val completable = io.reactivex.internal.operators.completable.c_2(handled, 2)
        disposables.add(io.reactivex.internal.operators.completable.c_2(completable, 3).subscribe())
    }

    /**
     * Disposes the pending subscriptions after the base cleanup, so request callbacks stop posting
     * state or emitting on the subjects.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
