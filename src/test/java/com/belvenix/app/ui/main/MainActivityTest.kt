/*
 * Opens MainActivity with the "first" extra set to false and waits for MainFragment. It checks
 * that the navigation bar holds, in order, the library, discover, ranking and user labels. It then
 * checks that the discover tab shows first, and that tapping the fourth child shows the user tab
 * and hides discover.
 */
package com.belvenix.app.ui.main

import android.content.Intent
import apistandin.tap
import apistandin.waitFor
import app.binding.MenuItemBinding
import com.belvenix.app.ui.discover.DiscoverFragment
import com.belvenix.app.ui.mine.MineFragment
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen as the splash opens it: four bottom tabs, discover shown first; a tab tapped shows that tab. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsFourTabsAndSwitchesOnATabClick() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("first", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val main = waitFor { activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment? }
        val nav = main.binding.navigation
        val titles = listOf(R.string.main_nav_library, R.string.main_nav_discover, R.string.main_nav_ranking, R.string.main_nav_user)
        // Each navigation child is bound with MenuItemBinding and its menuText read, so the labels
        // must match the titles in this exact order.
        assertEquals(titles.map(activity::getString), (0 until nav.childCount).map { MenuItemBinding.bind(nav.getChildAt(it)).menuText.text.toString() })
        val tabs = main.childFragmentManager
        // Tab fragments live in MainFragment's child manager under the tags "discover" and "user".
        assertTrue(waitFor { tabs.findFragmentByTag("discover") }.let { it is DiscoverFragment && it.isVisible })

        // Child 3 is the fourth item, the user tab, matching main_nav_user in the title list.
        tap(nav.getChildAt(3))
        assertTrue(waitFor { tabs.findFragmentByTag("user") }.let { it is MineFragment && it.isVisible })
        // Switching hides the old tab instead of removing it, which is why the lookup still finds
        // it and the !! holds.
        assertTrue(tabs.findFragmentByTag("discover")!!.isHidden)
    }
}
