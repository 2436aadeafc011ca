package com.belvenix.app.ui.history

import apistandin.signInByMail
import com.belvenix.app.ui.discover.assertShows
import com.elritix.data.network.model.ReadLogModel
import group.deny.belvenix.injection.Injection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The reading history page lists the books the signed-in user read, from the stand-in's read log. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Test
    fun historyShowsABookTheUserRead() {
        signInByMail("reader-history@example.com")
        Injection.store.networkStore.api.saveReadLog(ReadLogModel(101, 101001, "", 0, System.currentTimeMillis() / 1000)).blockingGet()
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        assertShows(activity.window.decorView, "The Lantern Keeper")
    }
}
