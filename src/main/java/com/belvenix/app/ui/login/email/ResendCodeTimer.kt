/*
 * Runs one-second countdowns for several screens, with [type] picking the fragment class to cast
 * to and the views to update. On the three resend pages, each tick disables the resend button and
 * shows the seconds left, and finishing re-enables it with the plain resend label. On the splash
 * page, ticks show the number, and finishing clears its disposables and moves on. The splash and
 * verify-code constructors fix the type, while the EmailBaseFragment one takes it from the caller.
 */
package com.belvenix.app.ui.login.email

import android.os.CountDownTimer

import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.settings.email.EmailBaseFragment
import com.belvenix.app.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailFragment
import com.belvenix.app.ui.splash.SplashFragment

import dmw.mangacat.app.R

import kotlin.math.min

/**
 * [type] 0 is the login code page, 1 bind e-mail or forgot password, 2 change e-mail,
 * 3 the splash countdown.
 */
class ResendCodeTimer private constructor(
    val fragment: BaseBindingFragment<*>,
    val type: Int,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    /**
     * Thirty-second countdown. The caller's type must be 1 for a BindEmailOrForgotPwdFragment or 2
     * for a ChangeEmailFragment, because onTick and onFinish cast by type.
     */
    constructor(fragment: EmailBaseFragment<*>, type: Int) : this(fragment, type, 30000L)

    /**
     * Always type 3. Only the duration comes from the caller.
     */
    constructor(fragment: SplashFragment, millisInFuture: Long) : this(fragment, 3, millisInFuture)

    /**
     * Verify-code page: type 0, 60 seconds.
     */
    constructor(fragment: LoginEmailVerifyCodeFragment) : this(fragment, 0, 60000L)

    /**
     * Called about once per second, following the 1000 ms interval given to CountDownTimer.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (type) {
            0 -> {
                val fragment2 = fragment as LoginEmailVerifyCodeFragment
                // Views are updated only while the fragment is not detached.
                if (!fragment2.isDetached) {
                    fragment2.binding!!.resendButton.isEnabled = false
                    // Seconds are rounded up and capped at 60. For example, 60,000 ms gives 61,
                    // which is capped to 60; 59,400 ms gives 60; 400 ms gives 1. So the label
                    // never reads 0.
                    fragment2.binding!!.resendButton.text = fragment2.getString(
                        R.string.email_verify_resending_code,
                        min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            1 -> {
                val fragment2 = fragment as BindEmailOrForgotPwdFragment
                if (!fragment2.isDetached) {
                    fragment2.verifyCodeRoot().btnResend.isEnabled = false
                    // Same rounding as the login page. On a 30-second timer the cap is not
                    // reached: 30,000 ms would read 31.
                    fragment2.verifyCodeRoot().btnResend.text = fragment2.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            2 -> {
                val fragment2 = fragment as ChangeEmailFragment
                if (!fragment2.isDetached) {
                    fragment2.mVerifyCodeRoot.btnResend.isEnabled = false
                    fragment2.mVerifyCodeRoot.btnResend.text = fragment2.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1).toString()
                    )
                }
            }

            else -> {
                val fragment2 = fragment as SplashFragment
                // The splash count has no cap and no detached check. For example, 2,500 ms shows
                // 3.
                fragment2.binding!!.countdownNum.text = (millisUntilFinished / 1000 + 1).toString()
            }
        }
    }

    /**
     * Runs once when the time runs out. A cancelled timer does not reach it.
     */
    override fun onFinish() {
        when (type) {
            0 -> {
                val fragment2 = fragment as LoginEmailVerifyCodeFragment
                if (!fragment2.isDetached) {
                    fragment2.binding!!.resendButton.isEnabled = true
                    // Restores the plain resend label and makes the button tappable again.
                    fragment2.binding!!.resendButton.text = fragment2.getString(R.string.email_verify_resend_code)
                }
            }

            1 -> {
                val fragment2 = fragment as BindEmailOrForgotPwdFragment
                if (!fragment2.isDetached) {
                    fragment2.verifyCodeRoot().btnResend.isEnabled = true
                    fragment2.verifyCodeRoot().btnResend.text = fragment2.getString(R.string.email_verify_code_resend)
                }
            }

            2 -> {
                val fragment2 = fragment as ChangeEmailFragment
                if (!fragment2.isDetached) {
                    fragment2.mVerifyCodeRoot.btnResend.isEnabled = true
                    fragment2.mVerifyCodeRoot.btnResend.text = fragment2.getString(R.string.email_verify_code_resend)
                }
            }

            else -> {
                val fragment2 = fragment as SplashFragment
                // The splash's disposables are cleared before navigateNext is called with an empty
                // string.
                fragment2.disposables.clear()
                fragment2.navigateNext("")
            }
        }
    }
}
