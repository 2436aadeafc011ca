package com.belvenix.app.ui.home.more

import android.app.Activity
import android.net.Uri
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.discover.assertShows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A store section's "more" link opens HomeMoreActivity, which lists the stand-in's books of that section under its name. */
@RunWith(RobolectricTestRunner::class)
class HomeMoreTest {
    @Test
    fun moreLinkListsTheSectionsBooks() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkHandler.handleUri(from, Uri.parse("belvenix://navigator/more/1"))
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(HomeMoreActivity::class.java, intent).setup().get()
        assertShows(activity.window.decorView, "Featured", "Orbit of Small Things", "The Lantern Keeper")
    }
}
