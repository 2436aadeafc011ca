/*
 * Builds the web screen from the intent last started on the application, looks up its fragment by
 * tag and the object that fragment's WebView exposes to page scripts under "AndroidProxy", then
 * calls that object directly as a page script would. Each call is checked through the activities
 * the screen starts afterwards.
 */
package webbridge

import android.os.Looper
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.web.ExternalWebActivity
import com.belvenix.app.ui.web.ExternalWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bridge that the web screen hands an app page ("AndroidProxy"): openUri posts its task, which routes the
 * link to its screen; openPage to an action that nothing resolves returns false and starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    @Test
    fun aKnownCallReachesItsTaskAndAnUnknownPageOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        c0_2.s(app, "https://m.belvenix.com/h5/activity.html")
        // setup() takes the activity through create, start and resume, so the fragment and its
        // WebView exist before the lookups below.
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        val bridge = shadowOf(page.binding.webView).getJavascriptInterface("AndroidProxy") as JsBridge

        bridge.openUri("belvenix://app/settings")
        // Without idling the main looper, the posted work would not have run yet and no activity
        // would have been started.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(web).nextStartedActivity
        // Resolving the intent checks where the link landed, however the intent names its target.
        assertEquals("com.belvenix.app.ui.settings.SettingsActivity", app.packageManager.resolveActivity(started, 0)?.activityInfo?.name)

        assertFalse(bridge.openPage("elritix.intent.action.NO_SUCH_PAGE", "{}"))
        // nextStartedActivity removes each intent it returns, so null here means nothing was
        // started after the settings screen.
        assertNull(shadowOf(web).nextStartedActivity)
    }
}
