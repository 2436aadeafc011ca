/*
 * Covers HomeMoreActivity from two entry points: a more link passed through DeepLinkHandler, whose
 * started intent is replayed into the activity, and a hand-built intent that carries tj_id
 * directly. The first must draw the section's name and its books. The second uses a section id
 * that ends in an error, so it must draw the shared error hint and the retry label, both taken
 * from resources.
 */
package com.belvenix.app.ui.home.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.discover.assertShows
import dmw.mangacat.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store section's "more" link opens HomeMoreActivity, which lists the stand-in's books of that section under its name; a section the server lacks shows the error view (its HTTP error is not resolved on this path, so the common hint). */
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

    @Test
    fun aMissingSectionsLinkShowsTheErrorView() {
        // tj_id is passed as a string extra, and 999 is an id with no section behind it.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeMoreActivity::class.java).putExtra("tj_id", "999")
        val activity = Robolectric.buildActivity(HomeMoreActivity::class.java, intent).setup().get()
        // Both expected texts are read from resources, so the check holds in any locale.
        assertShows(activity.window.decorView, activity.getString(R.string.error_hint_text_common), activity.getString(R.string.page_retry))
    }
}
