/*
 * The first test checks that ranking tab 2 shows a ranking name and a book title. The second finds
 * RankingFragment from the tab list. It waits for the first two book titles of the ranking shown
 * by default, taps the "Top Rated" tab, and waits for the first two titles to change to that
 * ranking's order.
 */
package com.belvenix.app.ui.ranking

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import apistandin.shown
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import dmw.mangacat.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ranking tab lists the stand-in's rankings and the books of the one selected. */
@RunWith(RobolectricTestRunner::class)
class RankingTabTest {
    @Test
    fun rankingTabShowsTheRankingsAndTheSelectedOnesBooks() {
        assertShows(openMainTab(2), "Most Read", "The Lantern Keeper")
    }

    @Test
    fun aTappedRankingShowsItsBooksInItsOrder() {
        // The tab list appears only after the ranking tab has loaded, so the lookup is repeated
        // until it is found.
        val tabs = waitFor { openMainTab(2).findViewById<RecyclerView>(R.id.ranking_tab_list) }
        val page = FragmentManager.findFragment<RankingFragment>(tabs)
        // Only the first two titles are compared, so rows further down do not matter.
        waitFor { titles(page).takeIf { it.take(2) == listOf("Orbit of Small Things", "Letters from Harbor Street") } }
        // Taps the first tab child whose shown texts include "Top Rated"; the block yields null
        // until such a child exists.
        tap(waitFor { (0 until tabs.childCount).map(tabs::getChildAt).firstOrNull { "Top Rated" in shown(it) } })
        // Only the second title differs from the default ranking, which proves the list was
        // reloaded for the tapped ranking.
        waitFor { titles(page).takeIf { it.take(2) == listOf("Orbit of Small Things", "The Lantern Keeper") } }
    }

    /** The book titles that [page]'s list shows, in order. */
    private fun titles(page: RankingFragment): List<String> = page.binding.rankingFragmentList.let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.ranking_item_book_title)?.text?.toString() }
    }
}
