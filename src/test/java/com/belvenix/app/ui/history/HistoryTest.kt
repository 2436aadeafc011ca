/*
 * Drives the reading history screen under Robolectric. The shared helper signs a user in by mail,
 * records a read of book 101 through the API's saveReadLog, builds HistoryActivity and waits until
 * the book's title is drawn. The delete test reuses that opened activity: it switches the toolbar
 * into edit mode, selects all, confirms in HistoryDeleteDialog and waits until the title is no
 * longer drawn. Sign-in and the read log both complete before the activity is built, so the
 * history loads after the read is recorded.
 */
package com.belvenix.app.ui.history

import apistandin.shown
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.discover.assertShows
import com.elritix.data.network.model.ReadLogModel
import android.view.View
import dmw.mangacat.app.R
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
        // The helper's own assertShows is the whole check here.
        openHistoryOfBook101("reader-history@example.com")
    }

    @Test
    fun aBookDeletedInEditModeLeavesTheOpenList() {
        val activity = openHistoryOfBook101("reader-history-delete@example.com")
        // single() fails the test if the activity holds no HistoryFragment, or more than one.
        val history = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        tap(waitFor { history.binding.toolbar.findViewById<View>(R.id.history_manager_edit) })
        tap(history.binding.selectAllGroup)
        tap(history.binding.historyDelete)
        // The dialog appears only after the tap, so this polls for it; singleOrNull returns null
        // for both none and several, which keeps waitFor polling.
        val dialog = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<HistoryDeleteDialog>().singleOrNull() }
        // The dialog's binding is polled as well, because waitFor returns only once it is
        // non-null.
        tap(waitFor { dialog.binding }.dialogLibraryDelete)
        // Polls the drawn text until the title is gone; takeIf yields null while the title is
        // still there.
        waitFor { shown(activity.window.decorView).takeIf { "The Lantern Keeper" !in it } }
    }

    /** Signs [mail] in, logs a read of book 101 and opens the history, once it shows the book. */
    private fun openHistoryOfBook101(mail: String): HistoryActivity {
        signInByMail(mail)
        // Chapter 101001 of book 101, stamped with the current time in seconds; blockingGet waits
        // for the call, so the read exists before the history screen asks for it.
        Injection.store.networkStore.api.saveReadLog(ReadLogModel(101, 101001, "", 0, System.currentTimeMillis() / 1000)).blockingGet()
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window so views are laid out and drawn.
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().visible().get()
        assertShows(activity.window.decorView, "The Lantern Keeper")
        return activity
    }
}
