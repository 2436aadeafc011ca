package com.belvenix.app.ui.download

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import apistandin.signInByMail
import apistandin.tap
import apistandin.tapHandled
import apistandin.waitFor
import apistandin.unhandledErrors
import androidx.work.WorkInfo
import app.work.util.ParcelReader
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.DownloadQueueTask
import com.elritix.data.database.bookShelfDao
import com.elritix.data.database.database
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import io.reactivex.Completable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Book 101's download screen enqueues the download work, whose worker stores the chapter and records it as downloaded. */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadTest {
    @Test
    fun downloadingTheFirstChapterRecordsIt() {
        // WorkManager's network constraint asks for a validated network (as a device's with internet access is);
        // the host's is only connected.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        signInByMail("reader-download@example.com")
        // as the book detail page opens it
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChapterDownloadActivity.start(detail, "The Lantern Keeper", 101)
        val screen = Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible().get()
        val download = screen.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadFragment>().single()
        // the batches from the stand-in; the first picked (one chapter, none locked) and, once the user is known, the
        // button downloads it
        waitFor { download.downloadAdapter.value.data.takeIf { it.size > 1 } }
        val list = download.binding.downloadList
        tapHandled(waitFor { list.getChildAt(1) })
        assertEquals(1, download.downloadAdapter.value.selectedPosition)
        tapHandled(list.getChildAt(0))
        assertEquals(0, download.downloadAdapter.value.selectedPosition)
        val button = download.binding.chapterDownloadUnlock
        tap(waitFor { button.takeIf { it.text == screen.getString(R.string.detail_download) } })

        // WorkManager runs the enqueued work once its network constraint holds
        val work = waitFor { ParcelReader.workManager.getWorkInfosForUniqueWork("DownloadChaptersWorkerNovelCat").get()
            .firstOrNull()?.takeIf { it.state.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)

        assertEquals(listOf(101001), Injection.provideBookDataRepository().getDownloadChapterIds(101))
        // StandInData: chapter 1 of "The Lantern Keeper" opens with the book's second line
        val stored = CacheClient.getChapterStore(101).decodeString("101001").orEmpty()
        assertTrue(stored, stored.contains("The lantern hummed when she lit it"))
    }

    @Test
    fun theQueueCleanupDropsADownloadWithNoChapterFetchedAndKeepsTheShelf() {
        signInByMail("reader-download-queue@example.com")
        val books = Injection.provideBookDataRepository()
        val store = books.coreStore.dbStore
        val userId = books.coreStore.userId()
        // a download of book 102 that was stopped before its first chapter came, as the worker's stop leaves it
        books.insert(app.model.Download(userId, 102, "", "", null, 1, 0, 0, System.currentTimeMillis(), 0))
        Injection.provideBookShelfRepository().addBook(102).blockingAwait()

        // as the download worker's stop (status 6) runs it, on the worker's thread
        Completable.fromAction { store.database.runInTransaction(DownloadQueueTask(store, userId, 1)) }
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertNull(store.getDownloadTask(102, userId))
        assertNotNull(store.database.bookShelfDao().getBook(userId, "102"))
    }

    @Test
    fun aBatchEndingPastTheLoadedChaptersIsNotDownloaded() {
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChapterDownloadActivity.start(detail, "The Lantern Keeper", 101)
        val screen = Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible().get()
        val download = screen.supportFragmentManager.fragments.filterIsInstance<ChapterDownloadFragment>().single()
        val ids = waitFor { download.viewModel.chapterIds.toList().takeIf { it.isNotEmpty() } }
        // a batch from the first chapter to one that came out after the chapter list was loaded
        assertFalse(download.viewModel.isChaptersDownloaded(ids.size + 1, ids.last() + 1))
    }

    @Test
    fun aBookTheServerLacksEndsItsLoadsWithoutAnUnhandledError() {
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
            ChapterDownloadActivity.start(detail, "Gone", 999)
            Robolectric.buildActivity(ChapterDownloadActivity::class.java, shadowOf(detail).nextStartedActivity).setup().visible()
            // the screen's three loads (book, chapters, batches) fail at once; which one fails first varies,
            // and only a failed batch list is toasted: the loads are given two seconds to end
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        }
        assertEquals(emptyList<Throwable>(), errors.filterIsInstance<OnErrorNotImplementedException>())
    }
}
