/*
 * Holds the change-email flow and runs its two requests: sending a code to the new email and
 * checking that code. Outcomes leave through subjects and the emailState LiveData. That LiveData
 * starts at INPUT_EMAIL and moves to VERIFY_CODE once a send succeeds. Failures are resolved into
 * ResolvedErrorException and pushed to progressSubject. Every subscription joins one
 * CompositeDisposable, which onCleared disposes.
 */
package com.belvenix.app.ui.settings.email.changeemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.belvenix.app.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserRepository

import io.reactivex.disposables.CompositeDisposable
import app.model.User
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

class ChangeEmailViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest user, so an observer that subscribes later still gets the
     * current account at once.
     */
    val emailSubject = io.reactivex.subjects.BehaviorSubject.create<User>()
    val codeSubject = JsonWriteHelper.createSubject("create(...)")
    val loadingSubject = JsonWriteHelper.createReplaySubject("create(...)")

    /** The failures of the send and verify requests (their code and description), which the screen shows. */
    val progressSubject = JsonWriteHelper.createEventSubject<ResolvedErrorException>("create(...)")
    /**
     * Receives 1 each time a code check succeeds.
     */
    val resultSubject = JsonWriteHelper.createSubject("create(...)")

    val emailState = MutableLiveData<EmailState>()

    init {
        // Each user the repository emits is forwarded to emailSubject for as long as this view
        // model lives.
        val disposable = userRepository.rxUser()
            .doOnNext { emailSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
        // postValue lets the first state be set from any thread.
        emailState.postValue(EmailState.INPUT_EMAIL)
    }

    /** The resend of the code screen: [sendBindEmailCode] for the typed new email. */
    fun sendEmailCode(email: String?, type: String) = sendBindEmailCode(email ?: "", type)

    /**
     * On success the flow moves to the verify screen. On failure the state stays unchanged, so the
     * user remains on the input screen. onErrorComplete turns the failure into completion after
     * doOnError has reported it, so subscribe never sees an error.
     */
    fun sendBindEmailCode(email: String, type: String) {
        val disposable = authRepository
            .sendNoLoginCode(email, type)
            .doOnSuccess {
                codeSubject.onNext(true)
                loadingSubject.onNext(false)
                emailState.postValue(EmailState.VERIFY_CODE)
            }
            .doOnError {
                progressSubject.onNext(ExceptionTransform.resolveException(it))
                loadingSubject.onNext(false)
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * On success, loadingSubject gets false only after resultSubject has emitted 1, because
     * doAfterSuccess runs after the downstream success. On failure it gets false right after the
     * error is reported.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        val disposable = authRepository
            .checkEmailCodeFromChangeEmail(email, code)
            .doOnSuccess {
                resultSubject.onNext(1)
            }
            .doOnError {
                progressSubject.onNext(ExceptionTransform.resolveException(it))
                loadingSubject.onNext(false)
            }
            .doAfterSuccess {
                loadingSubject.onNext(false)
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposing first stops pending requests from pushing into subjects after the screen is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
