/*
 * These tests call DeepLinkHandler.handleUri directly and check both its boolean result and the
 * activity launch that Robolectric recorded on the screen's shadow.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * belvenix links through DeepLinkHandler: a known route becomes the navigation intent that the
 * manifest resolves to its screen, an unknown one falls back to home, and a route that needs a
 * signed-in user is refused while signed out. The links are opened from a screen, as the app
 * does (from the application context the launch fails and is only logged).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * handleUri starts its intent through this set-up activity, so the launch is recorded on this
     * screen's shadow.
     */
    private val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * nextStartedActivity takes the next recorded launch off the shadow's queue, or gives null
     * when nothing was started; the refused case relies on that null.
     */
    private fun open(link: String): Pair<Boolean, Intent?> =
        DeepLinkHandler.handleUri(screen, Uri.parse(link)) to shadowOf(screen).nextStartedActivity

    /**
     * This asks the package manager which activity the manifest routes the intent to, giving null
     * when nothing matches.
     */
    private fun screenOf(intent: Intent): String? =
        app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    @Test
    fun aKnownLinkResolvesToItsScreen() {
        val (handled, intent) = open("belvenix://app/novel/detail/101")
        assertTrue(handled)
        assertEquals("elritix.intent.action.NAVIGATION", intent!!.action)
        // The incoming host app becomes navigator, and the path /novel/detail/101 is carried over
        // unchanged.
        assertEquals("belvenix://navigator/novel/detail/101", intent.dataString)
        // Setting the package limits resolution to this app's own activities.
        assertEquals(app.packageName, intent.`package`)
        assertEquals("com.belvenix.app.ui.bookdetail.BookDetailActivity", screenOf(intent))
    }

    @Test
    fun anUnknownLinkOpensHome() {
        val (handled, intent) = open("belvenix://app/no/such/page")
        assertTrue(handled)
        assertEquals("/home", intent!!.data!!.path)
        assertEquals("com.belvenix.app.ui.main.MainActivity", screenOf(intent))
    }

    @Test
    fun aSignInRouteIsRefusedWhileSignedOut() {
        // This checks the signed-out precondition first, since the refusal below depends on it.
        assertTrue(Injection.userId() <= 0)
        val (handled, intent) = open("belvenix://app/pay")
        assertFalse(handled)
        assertNull(intent)
    }
}
