/*
 * Downloads comic chapter pages in the background. Chapter lists from mViewModel.chaptersSubject
 * reach ChapterListConsumer, which adds them to pendingChapters and signals idleCondition. The
 * single dispatch thread runs workerLoop, which splits each chapter with ChapterPageSplitter and
 * submits one DownloadTask per page to a pool sized by CPU count. Each task fetches its page with
 * OkHttp into a download folder under externalCacheDir, then calls completeTask, which reports the
 * file to mViewModel, or finishTask otherwise; both decrement remaining. onStartCommand passes
 * requested chapter ids to mViewModel.addToDownloadList for one book at a time.
 */
package com.norleren.comic.app.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.norleren.comic.app.di.component.AppComponent
import com.norleren.comic.domain.model.Chapter
import com.norleren.comic.domain.repository.ComicRepository
import com.norleren.comic.domain.repository.ComicSource
import com.norleren.comic.presentation.component.download.ComicDownloaderFactory
import com.norleren.comic.presentation.helper.ChapterPageSplitter
import com.norleren.comic.presentation.model.ComicPage
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

class DownloadService : Service() {
    /**
     * The pool gets one thread per available processor, so on an 8-core device up to 8 pages
     * download at once.
     */
    private val cpuCount = Runtime.getRuntime().availableProcessors()
    internal val pendingChapters = ConcurrentLinkedQueue<Chapter>()
    private val downloadPool = Executors.newFixedThreadPool(cpuCount)
    private val dispatchExecutor = Executors.newSingleThreadExecutor()
    /**
     * Futures keyed by taskKey; a page submitted again with the same key replaces the earlier
     * entry.
     */
    private val activeTasks = mutableMapOf<String, Future<*>>()
    /**
     * Counts submitted page tasks not yet reported. The worker adds one per page, and finishTask
     * or completeTask subtract one; the decrement that reaches 0 signals idleCondition.
     */
    private val remaining = AtomicInteger(0)
    /**
     * Fair lock shared with ChapterListConsumer. Enqueuing chapters, the worker's poll or await,
     * and changes to activeTasks in the worker and in finishTask all take it.
     */
    internal val lock = ReentrantLock(true)
    internal val idleCondition = lock.newCondition()
    /**
     * Lazy, so applicationContext is first read when a DownloadTask is built, after the service
     * has been attached to its context.
     */
    private val mTmpPath by lazy {
        "${this.applicationContext.externalCacheDir.absolutePath}/download/"
    }
    private val disposables = CompositeDisposable()
    private val mViewModel by lazy {
        ComicDownloaderFactory.create(AppComponent.comicRepository() as ComicRepository,
                AppComponent.comicSource() as ComicSource)
    }
    /**
     * 0 means no book chosen yet; once it is set, onStartCommand accepts chapters only for this
     * book.
     */
    private var currentBookId = 0

    /**
     * Runs on the dispatch executor until onDestroy interrupts it: takes one chapter at a time and
     * fans its pages out to the pool, sleeping on idleCondition when the queue is empty.
     */
    private val workerLoop = Runnable {
        while (true) {
            lock.lock()
            try {
                val chapter = pendingChapters.poll()
                when {
                    chapter == null -> idleCondition.await()

                    else -> for (page in ChapterPageSplitter.split(chapter)) {
                        val task = DownloadTask(page, mTmpPath)
                        val result = downloadPool.submit(task)
                        activeTasks[task.taskKey] = result
                        remaining.getAndIncrement()
                    }
                }
            } finally {
                // The interrupt from onDestroy ends the loop in await; the lock is released so the
                // pages still downloading can finish their tasks.
                lock.unlock()
            }
        }
    }

    @Synchronized
    private fun finishTask(s: String) {
        val add = remaining.decrementAndGet()
        lock.lock()
        try {
            activeTasks.remove(s)
            if (add == 0) {
                idleCondition.signal()
            }
        } finally {
            lock.unlock()
        }
    }

    @Synchronized
    private fun completeTask(taskKey: String, path: String) {
        val add = remaining.decrementAndGet()
        val keys = taskKey.split(":")
        mViewModel.onPageDownloaded(
                keys[0].toInt(),
                keys[1].toInt(),
                keys[2],
                path,
                add == 0)

        if (add == 0) {
            lock.lock()
            try {
                idleCondition.signal()
            } finally {
                lock.unlock()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return DownloadBinder()
    }

    inner class DownloadTask(private val comicPage: ComicPage,
                             private val tmpDir: String)
        : Runnable {
        // Format: bookId:chapterId:urlHash, parsed back in completeTask
        val taskKey = "${comicPage.bookId}:${comicPage.chapterId}:${comicPage.url.hashCode()}"

        override fun run() {
            val response = try {
                OkHttpClient.Builder().build()
                        .newCall(Request.Builder().a(comicPage.url).build())
                        .execute()
            } catch (e: IOException) {
                finishTask(taskKey)
                return
            }

            when {
                response.a() -> {
                    val body = response.body() ?: return finishTask(taskKey)
                    val stream = body.byteStream()
                            ?: return finishTask(taskKey)
                    val bytes = ByteArray(4096)
                    // The name is the hash of taskKey, so the same page always maps to the same
                    // file, and any earlier copy is deleted before the file is recreated.
                    val saved = File(tmpDir, taskKey.hashCode().toString())
                    when {
                        !saved.parentFile!!.exists() -> {
                            saved.parentFile.mkdirs()
                            // deleteOnExit asks java.io.File to remove the folder when the JVM
                            // exits; it is registered only in the branch that first creates the
                            // folder.
                            saved.parentFile.deleteOnExit()
                        }
                    }

                    if (saved.exists()) {
                        saved.delete()
                    }

                    saved.createNewFile()

                    val out = FileOutputStream(saved)
                    try {
                        var size: Int
                        // Copies in 4096-byte chunks; the loop ends when read returns 0 or -1 at
                        // end of stream.
                        do {
                            size = stream.read(bytes)
                            if (size > 0) {
                                out.write(bytes, 0, size)
                            }
                        } while (size > 0)

                        out.flush()
                        out.close()
                        response.close()
                        completeTask(taskKey, saved.absolutePath)
                        return
                    } catch (e: Exception) {
                        // A failed copy leaves no partial file; control falls through to the close
                        // and finishTask below.
                        saved.delete()
                    }
                }
            }

            // Reached on a non-success response or a failed copy; a null body or stream returns
            // earlier after decrementing the count.
            response.close()
            finishTask(taskKey)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val disposable = mViewModel.chaptersSubject.a()
                .d(ChapterListConsumer(this))
        disposables.a(disposable)
        dispatchExecutor.submit(workerLoop)
        mViewModel.startDownload()
    }

    override fun onDestroy() {
        super.onDestroy()

        // shutdownNow interrupts workerLoop's thread, while downloadPool.shutdown only refuses new
        // submissions, so pages already queued still run and report.
        dispatchExecutor.shutdownNow()
        downloadPool.shutdown()
        disposables.c()
        mViewModel.endDownload()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when {
            intent != null -> {
                val bookId = intent.getIntExtra("book_id", 0)
                val chapterIds = intent.getIntArrayExtra("chapter_ids")
                when {
                    // With currentBookId 0, book 5 is accepted and stored; a later request for
                    // book 7 is then ignored while 5 remains current.
                    currentBookId == 0 || bookId == currentBookId -> {
                        mViewModel.addToDownloadList(chapterIds)
                        currentBookId = bookId
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    inner class DownloadBinder : Binder()
}
