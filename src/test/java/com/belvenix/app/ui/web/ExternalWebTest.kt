/*
 * Taps the privacy row on a settings screen and builds ExternalWebActivity from the intent it
 * starts. It finds the web fragment by its tag, then checks that the WebView was asked to load the
 * privacy page and that the title bar is shown. No sign-in is needed.
 */
package com.belvenix.app.ui.web

import com.belvenix.app.ui.settings.SettingsActivity
import com.belvenix.app.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web screen opened by the settings' privacy row: it loads the page it is given, under its title bar. */
@RunWith(RobolectricTestRunner::class)
class ExternalWebTest {
    @Test
    fun theWebScreenLoadsThePageItIsGiven() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // performClick is called on the row directly. The started intent is then read from the
        // settings shadow.
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding.aboutPrivacy.performClick()
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        // The WebView's shadow records the last URL passed to it for loading, without fetching it.
        assertEquals("https://h5.readerapp.example/v1/h5/common/privacyAgreement.html", shadowOf(page.binding.webView).lastLoadedUrl)
        assertTrue(page.binding.header.isShown)
    }
}
