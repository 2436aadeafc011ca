package com.belvenix.app.view.actiondialog

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import apistandin.waitFor
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import com.elritix.data.useraction.UserActionDialogDataRepository
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import useraction.UserActionPopActionDetail
import java.time.Duration

/**
 * A page in the user-action list (genre 1's book list) shows the stand-in's popup for that page on entering it; the
 * popup is served to show once (isLoop 1): its show time is kept, and entering the page again shows it no more.
 */
@RunWith(RobolectricTestRunner::class)
class ActionDialogTest {
    @Test
    fun enteringAListedPageShowsItsPopupOnce() {
        // WorkManager is set up once per process, on the first test's application, and ActionDialogWorker keeps the
        // popups on the application it runs with: for this test, one on this test's application.
        val app = RuntimeEnvironment.getApplication()
        val processWorkManager = WorkManagerImpl.getInstance()
        val config = Configuration.Builder().setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        try {
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            GenreMoreActivity.start(from, "Fantasy", "1")
            Robolectric.buildActivity(GenreMoreActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            val popup = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is ContainerDialog } }
            assertEquals("Fantasy week", popup.requireViewById<TextView>(R.id.user_action_title).text.toString())
            assertEquals("Browse", popup.requireViewById<TextView>(R.id.dialog_action_check).text.toString())
            val shows = UserActionDialogDataRepository(Injection.getUserActionStore())
            waitFor { shows.getUserActionDialogPageShowTime(1).blockingFirst().lastShowTime.takeIf { it > 0 } }
            popup.dismiss()

            GenreMoreActivity.start(from, "Fantasy", "1")
            Robolectric.buildActivity(GenreMoreActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
            assertEquals(1, ShadowDialog.getShownDialogs().count { it is ContainerDialog })
        } finally {
            WorkManagerImpl.setDelegate(processWorkManager)
        }
    }

    @Test
    fun aShowType6PopupClosesWhenItsScreenIsRebuilt() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible()
        // as ActionDialogDelegateFragment.showDialog shows a popup of show type 6 (recommended books)
        val detail = UserActionPopActionDetail(6, "Picks", "", "", "", 0, 0, 0, "", 0, 1, 0, 6, FloatArray(4), FloatArray(4),
            arrayListOf(), "genre_books_1", "", "", "", "")
        DialogType6().apply { setActionDetail(detail) }.show(screen.get().supportFragmentManager, "DialogType6")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("DialogType6"))
    }
}
