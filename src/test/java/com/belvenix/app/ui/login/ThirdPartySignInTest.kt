/*
 * Builds LoginActivity, takes the binding of its only LoginFragment, and taps the two third-party
 * buttons in turn, checking each outcome before the next tap.
 */
package com.belvenix.app.ui.login

import apistandin.tap
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login screen's Google button opens Google's sign-in screen; its WeChat button tells that the sign-in failed. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {
    @Test
    fun googleOpensItsSignInScreenWeChatFails() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // single() fails unless exactly one LoginFragment is attached.
        val login = activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().binding
        tap(login.loginGoogle)
        // Read from the activity's shadow, so SignInHubActivity must be started for a result by
        // LoginActivity itself.
        assertEquals(SignInHubActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        tap(login.loginWechat)
        // The loginWechat tap must leave sign_in_failed as the text of the latest toast.
        assertEquals(activity.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
    }
}
