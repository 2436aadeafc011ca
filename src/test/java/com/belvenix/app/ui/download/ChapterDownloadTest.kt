package com.belvenix.app.ui.download

import android.app.Activity
import apistandin.signInByMail
import apistandin.waitFor
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.work.util.ParcelReader
import com.elritix.data.cache.CacheClient
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.FutureTask

/** Book 101's download screen enqueues the download work, whose worker stores the chapter and records it as downloaded. */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadTest {
    @Test
    fun downloadingTheFirstChapterRecordsIt() {
        val app = RuntimeEnvironment.getApplication()
        signInByMail("reader-download@example.com")
        // as the book detail page opens it
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChapterDownloadActivity.start(detail, "The Lantern Keeper", 101)
        val screen = Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val download = screen.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadFragment>().single()
        // the batches from the stand-in; the first (one chapter, none locked) is selected and, once the user is known,
        // the button downloads
        waitFor { download.downloadAdapter.value.data.takeIf { it.isNotEmpty() } }
        val button = download.binding.chapterDownloadUnlock
        waitFor { button.takeIf { it.text == screen.getString(R.string.detail_download) } }.performClick()

        // The enqueued work, started as WorkManager's runner starts it (its worker from the app's configuration, with the
        // request's id, input and tags): WorkManager's own scheduler does not start it under Robolectric.
        val workManager = ParcelReader.workManager
        val work = waitFor { workManager.getWorkInfosForUniqueWork("DownloadChaptersWorkerNovelCat").get().firstOrNull() }
        val spec = FutureTask { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()) }.also { Thread(it).start() }.get()
        val tasks = workManager.workTaskExecutor
        val parameters = WorkerParameters(work.id, spec.input, work.tags, WorkerParameters.RuntimeExtras(), 0,
            workManager.configuration.executor, tasks, workManager.configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, tasks), WorkForegroundUpdater(workManager.workDatabase, workManager.processor, tasks))
        val result = workManager.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters)!!.startWork()
        assertEquals(ListenableWorker.Result.success(), waitFor { result.takeIf { it.isDone }?.get() })

        assertEquals(listOf(101001), Injection.provideBookDataRepository().getDownloadChapterIds(101))
        // StandInData: chapter 1 of "The Lantern Keeper" opens with the book's second line
        val stored = CacheClient.getChapterStore(101).decodeString("101001").orEmpty()
        assertTrue(stored, stored.contains("The lantern hummed when she lit it"))
    }
}
