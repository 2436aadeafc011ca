/*
 * Signs a reader in, taps the reading-preference row of ProfileActivity, and builds
 * ReadingPreferenceActivity from the started intent. It waits for the genre list to show three
 * genres, then ticks the item at adapter position 2. Pausing the screen starts the save, and the
 * test waits until the API lists only Mystery as checked.
 */
package com.belvenix.app.ui.reading_preference

import apistandin.shown
import apistandin.signInByMail
import apistandin.waitFor
import apistandin.tap
import com.belvenix.app.ui.profile.ProfileActivity
import com.belvenix.app.ui.profile.ProfileFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's reading-preference row opens the list of the stand-in's genres; a genre checked there
 * is saved by the app's save worker (enqueued when the screen pauses, run by WorkManager) as the user's reading preference at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest {
    @Test
    fun theListShowsTheGenresAndACheckedOneIsSaved() {
        signInByMail("reader-prefers@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            .binding.readingPreference.performClick()
        val intent = shadowOf(profile).nextStartedActivity
        assertEquals(ReadingPreferenceActivity::class.java.name, intent.component?.className)
        // visible() lays the list out; findViewHolderForAdapterPosition below returns null for
        // rows that were never laid out.
        val screen = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, intent).setup().visible()
        val list = screen.get().supportFragmentManager.fragments.filterIsInstance<ReadingPreferenceFragment>()
            .single().binding.prefersList
        waitFor { shown(list).takeIf { it.containsAll(listOf("Fantasy", "Romance", "Mystery")) } }

        // Position 2 must hold Mystery, since that is the only genre expected to come back
        // checked.
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.iv_preferred)!!)
        // The save starts on pause, so nothing is stored before this call.
        screen.pause()
        waitFor {
            // The wait ends only when the checked genres are exactly ["Mystery"]; an empty list or
            // any extra checked genre keeps it going.
            Injection.providePreferenceRepository().getUserReadingPrefers(0).blockingGet().list
                .filter { it.isChecked == 1 }.map { it.className }.takeIf { it == listOf("Mystery") }
        }
    }
}
