package com.belvenix.app.ui.ranking

import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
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
}
