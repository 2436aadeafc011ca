/*
 * Handles clicks on the code-verification screen, with [type] choosing the action: sign in with
 * the typed code, have the view model mail a new code and restart the fragment's countdown, or
 * leave the screen. Every branch ends by reporting the click to the analytics helper.
 */
package com.belvenix.app.ui.login.email

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * [type] 0 logs in with the entered code, 1 resends the code, any other value goes back.
 */
class VerifyCodeClickListener(
    val fragment: LoginEmailVerifyCodeFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Shows the spinner and blocks repeat taps on sign-in. Nothing in this listener
                // restores either one.
                fragment.binding!!.loginLoadingProgress.visibility = View.VISIBLE
                fragment.binding!!.signInButton.isClickable = false
                val viewModel = fragment.viewModel
                val email = fragment.email
                // Trimmed so that leading or trailing whitespace is not sent to emailCodeLogin
                // along with the code.
                val code = fragment.binding!!.codePinField.editableText.toString().trim()
                // The wrapped lambdas forward a login result to loginSubject and an error to
                // emailCodeSubject.
                val disposable = io.reactivex.internal.operators.completable.c_2(
                    io.reactivex.internal.operators.completable.c_2(
                        io.reactivex.internal.operators.single.d_2(
                            io.reactivex.internal.operators.single.d_2(
                                viewModel.authRepository.emailCodeLogin(0, email, code),
                                FunctionConsumer<Any>(2) { result -> viewModel.loginSubject.onNext(result) },
                                1
                            ),
                            FunctionConsumer<Any>(3) { error -> viewModel.emailCodeSubject.onNext(error) },
                            0
                        ),
                        2
                    ),
                    3
                ).e()
                // Kept in the view model's CompositeDisposable, which onCleared clears, so the
                // request is tied to the view model's lifetime.
                viewModel.disposables.add(disposable)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                // sendLoginEmailCode reports a sent code on sendCodeSubject and a failure on
                // loginSubject.
                fragment.viewModel.sendLoginEmailCode(fragment.email)
                // Starting the timer disables the resend button until the countdown finishes,
                // which is 60 s for this page.
                fragment.countDownTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
