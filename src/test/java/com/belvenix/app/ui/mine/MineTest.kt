package com.belvenix.app.ui.mine

import apistandin.signInByMail
import com.belvenix.app.ui.discover.assertShows
import com.belvenix.app.ui.discover.openMainTab
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user tab shows the signed-in user's nickname as the stand-in gave it (the mail's name part for a new user). */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Test
    fun userTabShowsTheSignedInNickname() {
        signInByMail("reader-mine@example.com")
        assertShows(openMainTab(3), "reader-mine")
    }
}
