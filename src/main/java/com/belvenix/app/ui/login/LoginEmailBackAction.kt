/*
 * Pops the hosting activity's back stack and records a completed registration, as the email
 * sign-in fragment's success callback.
 */
package com.belvenix.app.ui.login

import com.belvenix.app.ui.login.email.LoginEmailFragment
import group.deny.app.analytics.SensorsAnalytics

/**
 * The receiver is the email fragment itself, so invoke pops the back-stack entry that added that
 * fragment over this screen.
 */
internal class LoginEmailBackAction(
    private val thisApply: LoginEmailFragment
) : Function0<Unit> {
    override fun invoke() {
        thisApply.requireActivity().supportFragmentManager.popBackStack()
        SensorsAnalytics.completeRegistration()
    }
}
