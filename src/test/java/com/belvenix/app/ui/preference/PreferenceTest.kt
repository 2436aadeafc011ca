/*
 * Signs a reader in, switches Injection.locale to simplified Chinese, and marks the preference
 * guide as already passed. It then opens the user tab and taps the preference row once it is
 * shown. It builds PreferenceActivity from the started intent, checks that the starting section is
 * 1, taps the boy option and confirm, and expects 2 to be stored and MainActivity started again.
 */
package com.belvenix.app.ui.preference

import android.view.View
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import apistandin.tap
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.main.MainActivity
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The user tab's preference row (Chinese only) opens the content preference; the other section confirmed there is stored and the main screen starts anew. */
@RunWith(RobolectricTestRunner::class)
class PreferenceTest {
    @Test
    fun theOtherSectionIsStoredAndTheMainScreenRestarts() {
        signInByMail("reader-section@example.com")
        // The preference row is only offered for Chinese, so the locale is set before the tab
        // opens.
        Injection.locale = Locale.SIMPLIFIED_CHINESE
        // the first-run guide (the same fragment in the main screen) was passed already
        Injection.store.cacheStore.putBoolean("show_preference_guide", false)
        val main = openMainTab(3)
        // The row may be missing or hidden at first, and the block yields it only when it is
        // shown.
        tap(waitFor { main.findViewById<View>(R.id.preference)?.takeIf { it.isShown } })
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val intent = waitFor { started.nextStartedActivity?.takeIf { it.component?.className == PreferenceActivity::class.java.name } }
        val screen = Robolectric.buildActivity(PreferenceActivity::class.java, intent).setup().visible().get()
        // Section 1 is the value the fragment starts with for this new reader.
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<PreferenceFragment>().single().section)

        tap(screen.findViewById<View>(R.id.fragment_preference_boy)!!)
        tap(screen.findViewById<View>(R.id.fragment_preference_confirm)!!)
        // Both stored readings must hold 2 after confirm: the "gender_section" int and
        // getSection().
        assertEquals(2, Injection.store.cacheStore.getInt(1, "gender_section"))
        assertEquals(2, Injection.store.cacheStore.getSection())
        // The wait ends only on a MainActivity start, skipping any other queued intent.
        waitFor { started.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
    }
}
