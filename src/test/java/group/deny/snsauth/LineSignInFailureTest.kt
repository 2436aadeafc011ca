/*
 * Taps the login screen's LINE button and builds the LINE SDK's LineAuthenticationActivity from
 * the intent started for a result. That activity's own result code and data are passed back to the
 * login activity. The result carries no account, so the login event must name line and report
 * failure. The login activity must not be finishing.
 */
package group.deny.snsauth

import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.login.LoginFragment
import com.linecorp.linesdk.auth.LineAuthenticationActivity
import group.deny.app.analytics.trackedEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A LINE sign-in from the login screen that comes back without an account (the sign-in stand-in's screen
 * cancels): the screen stays, and the failed login is recorded for analytics.
 */
@RunWith(RobolectricTestRunner::class)
class LineSignInFailureTest {
    @Test
    fun aCancelledLineSignInIsRecordedAsAFailedLogin() {
        // The listener is added before the login screen starts, so the login event is collected
        // whenever it is tracked.
        val events = trackedEvents()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().binding.loginLine)
        val lineLogin = shadowOf(activity).nextStartedActivityForResult
        // The SDK's screen runs its own setup and sets its result; nothing inside it is tapped.
        val lineScreen = Robolectric.buildActivity(LineAuthenticationActivity::class.java, lineLogin.intent).setup().get()
        // The screen's result code and intent are forwarded unchanged, matched to the request by
        // the original intent.
        shadowOf(activity).receiveResult(lineLogin.intent, shadowOf(lineScreen).resultCode, shadowOf(lineScreen).resultIntent)

        // The block is null until a login event has been collected.
        val login = waitFor { events.find { it.optString("event") == "login" } }.getJSONObject("properties")
        assertEquals("line", login.getString("login_type"))
        assertFalse(login.getBoolean("success"))
        assertFalse(activity.isFinishing)
    }
}
