package com.belvenix.app.view.actiondialog

import android.app.Activity
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import apistandin.waitFor
import com.belvenix.app.ui.genre.more.GenreMoreActivity
import dmw.mangacat.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A page in the user-action list (genre 1's book list) shows the stand-in's popup for that page on entering it. */
@RunWith(RobolectricTestRunner::class)
class ActionDialogTest {
    @Test
    fun enteringAListedPageShowsItsPopup() {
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
        } finally {
            WorkManagerImpl.setDelegate(processWorkManager)
        }
    }
}
