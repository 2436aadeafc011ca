/*
 * Taps the login screen's Facebook button and checks that the activity started for a result is the
 * SDK's FacebookActivity. It then delivers a cancelled result with no data back to the login
 * activity. The login event collected through trackedEvents must name facebook and report failure.
 * The login activity must not be finishing.
 */
package group.deny.snsauth

import android.app.Activity
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.login.LoginFragment
import com.facebook.FacebookActivity
import group.deny.app.analytics.trackedEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login screen's Facebook button opens Facebook's own screen (declared in the manifest, so the SDK finds it);
 * left without an account, the login screen stays and records the failed login.
 */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    @Test
    fun facebookSignInLeftWithoutAnAccountKeepsTheLoginScreen() {
        // The listener is added before the login screen starts, so an event tracked at any point
        // after this is collected.
        val events = trackedEvents()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().binding.loginFacebook)
        // nextStartedActivityForResult holds the request the tap made, including its request code.
        val facebook = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, facebook.intent.component?.className)
        // receiveResult matches the result to that request by its intent and delivers
        // RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null)

        // The block is null until a login event has been collected.
        val login = waitFor { events.find { it.optString("event") == "login" } }.getJSONObject("properties")
        assertEquals("facebook", login.getString("login_type"))
        assertFalse(login.getBoolean("success"))
        assertFalse(activity.isFinishing)
    }
}
