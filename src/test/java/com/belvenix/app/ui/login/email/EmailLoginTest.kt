package com.belvenix.app.ui.login.email

import android.os.Looper
import android.view.View
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import apistandin.withMail
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.login.LoginFragment
import group.deny.belvenix.injection.Injection
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Email login as the sign-in screen opens it: the address, the code the stand-in mails, and the
 * screen closes signed in; a wrong code is refused (the screen stays and shows the code error);
 * Continue tapped again while the code is asked for asks for no second one.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {
    @Test
    fun theMailedCodeSignsInAndClosesTheScreenAWrongCodeIsRefused() = withMail { mailedCode ->
        val email = "reader-login@example.com"
        val (activity, verify) = openTheCodeScreen(email)
        val code = mailedCode(email)

        verify.binding.editEmailCode.setText(if (code == "00000") "00001" else "00000")
        tap(verify.binding.btnConfirm)
        waitFor { verify.binding.tvCodeErrorTips.isShown.takeIf { it } }
        assertFalse(activity.isFinishing)

        verify.binding.editEmailCode.setText(code)
        assertTrue(verify.binding.btnConfirm.isEnabled)
        tap(verify.binding.btnConfirm)
        waitFor { activity.isFinishing.takeIf { it } }
        assertNotEquals(0, Injection.currentUserId())
    }

    @Test
    fun theResendLinkMailsANewCodeAndTheScreenWaitsNoMore() = withMail { mailedCode ->
        val email = "reader-resend@example.com"
        val verify = openTheCodeScreen(email).second
        mailedCode(email)

        // the link comes back when the minute's countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(verify.binding.resendButton.isEnabled)
        tap(verify.binding.resendButton)
        waitFor { (verify.binding.loginLoadingProgress.visibility == View.GONE).takeIf { it } }
        assertTrue(verify.binding.btnConfirm.isClickable)
        // the countdown runs again
        assertFalse(verify.binding.resendButton.isEnabled)
    }

    @Test
    fun continueTappedAgainWhileTheCodeIsAskedForAsksOnce() = withMail { mailedCode ->
        val email = "reader-continue@example.com"
        val (activity, emailScreen) = openTheEmailScreen(email)
        // a slow network: the request leaves only when the test lets it go, so the second tap lands before the answer;
        // both by tapHandled, which leaves it to the button whether the touch clicks it
        val slowNetwork = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { slowNetwork }
        try {
            tapHandled(emailScreen.binding.btnContinue)
            tapHandled(emailScreen.binding.btnContinue)
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        slowNetwork.triggerActions()
        mailedCode(email)
        val fragments = activity.supportFragmentManager
        waitFor { fragments.findFragmentByTag("LoginEmailVerifyCodeFragment") }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(1, fragments.fragments.filterIsInstance<LoginEmailVerifyCodeFragment>().size)
    }

    /** Opens email login from the sign-in screen and enters [email]: the login screen and its email screen. */
    private fun openTheEmailScreen(email: String): Pair<LoginActivity, LoginEmailFragment> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        tap(fragments.fragments.filterIsInstance<LoginFragment>().single().binding.loginEmail)
        shadowOf(Looper.getMainLooper()).idle()
        val emailScreen = fragments.fragments.filterIsInstance<LoginEmailFragment>().single()
        emailScreen.binding.editEmail.setText(email)
        return activity to emailScreen
    }

    /** Opens email login from the sign-in screen and continues with [email]: the login screen and its code screen. */
    private fun openTheCodeScreen(email: String): Pair<LoginActivity, LoginEmailVerifyCodeFragment> {
        val (activity, emailScreen) = openTheEmailScreen(email)
        tap(emailScreen.binding.btnContinue)
        val verify = waitFor { activity.supportFragmentManager.findFragmentByTag("LoginEmailVerifyCodeFragment") as LoginEmailVerifyCodeFragment? }
        return activity to verify
    }
}
