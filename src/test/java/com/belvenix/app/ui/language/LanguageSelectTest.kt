/*
 * Walks the language row on the main screen's user tab (tab 3) for a signed-in user. Tapping the
 * row shows LanguageSelectDialog in MineFragment's child fragment manager. Tapping the item at
 * adapter position 2 must then have three effects: the language stored in the cache store, the
 * locale held by Injection, and a restart of MainActivity on the user tab.
 */
package com.belvenix.app.ui.language

import android.view.View
import androidx.fragment.app.FragmentManager
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import apistandin.tap
import com.belvenix.app.ui.discover.openMainTab
import com.belvenix.app.ui.language.dialog.LanguageSelectDialog
import com.belvenix.app.ui.main.MainActivity
import com.belvenix.app.ui.mine.MineFragment
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The user tab's language row: a language chosen in its dialog is stored, becomes the app's locale, and the main screen opens again on the user tab. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectTest {
    @Test
    fun aChosenLanguageIsStoredAndApplied() {
        signInByMail("reader-language@example.com")
        val main = openMainTab(3)
        // Both conditions are polled: findViewById returns null until the tab is inflated, and
        // takeIf drops a row that is not yet shown.
        val row = waitFor { main.findViewById<View>(R.id.language)?.takeIf { it.isShown } }
        tap(row)
        // The fragment that owns the row; its child fragment manager hosts the dialog under the
        // tag LanguageSelectDialog.
        val mine = FragmentManager.findFragment<MineFragment>(row)
        val dialog = waitFor { mine.childFragmentManager.findFragmentByTag("LanguageSelectDialog") as LanguageSelectDialog? }
        // the dialog's order: en, es, fr, ...
        tap(waitFor { dialog.binding?.languageSelectList?.findViewHolderForAdapterPosition(2)?.itemView })

        // Position 2 is stored as the language tag fr-FR.
        assertEquals("fr-FR", Injection.store.cacheStore.getLanguage())
        // the locale each screen takes as it starts (the main screen's restart below)
        assertEquals(Locale.FRANCE, Injection.locale)
        val restart = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        // The restart carries the tab extra with the value user, which reopens the main screen on
        // the user tab.
        assertEquals("user", restart.getStringExtra("tab"))
    }
}
