/*
 * Downloads a chosen range of a book's chapters in a WorkManager background job, showing a custom
 * progress notification with a cancel button and recording which chapters are cached. doWork reads
 * the book id, name and start and end chapter ids from the input data, loads the chapter list,
 * drops chapters already stored as downloaded, then fetches the rest one at a time through
 * c0_2.fetchAndCacheChapter. Before each chapter it reads the companion's downloadStatus, so a
 * stop request takes effect between fetches. Apart from the early return when no book is found,
 * every exit writes the downloaded ids and a state through c0_2.updateDownloadState. The
 * notification helpers share the builder, views and notification fields, so
 * showProgressNotification must run before few or showCompleteNotification.
 */
package group.deny.app.data.worker

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.c0_2
import com.belvenix.app.ui.download.manage.ChapterDownloadManageActivity
import com.elritix.common.transform.ExceptionTransform
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tapjoy.sdk.R as TapjoyR
import com.elritix.data.BookDataRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.DownloadQueueTask
import com.elritix.data.toAppBook
import group.deny.app.util.findIndex
import group.deny.belvenix.injection.Injection
import helper.ImmersiveHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadChaptersWorkerNovelCat(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Created on first use and reused for every post and cancel under the Companion.bookId
     * notification id.
     */
    private val notificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Kept across calls so later posts reuse one builder, which is set to alert only once.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Built once in showProgressNotification and posted again by few and showCompleteNotification
     * after they change its views.
     */
    private var notification: Notification? = null
    /**
     * Expanded layout; few and showCompleteNotification change it in place before the stored
     * notification is posted again.
     */
    private var notificationView: RemoteViews? = null
    /**
     * Collapsed layout, updated in step with notificationView.
     */
    private var smallNotificationView: RemoteViews? = null
    /**
     * Set only when there are chapters to fetch; each exit path of doWork unregisters it, guarded
     * by the null check.
     */
    private var cancelReceiver: WorkerActionReceiver? = null
    /**
     * Counts fetches that succeeded in this run only (reset before the loop); passed to
     * updateDownloadState as the finished count.
     */
    private var completedCount = 0
    /**
     * Starts with the ids stored from earlier runs, so each save writes the old and new ids
     * together; the set keeps insertion order and collapses duplicates.
     */
    private val downloadedChapterIds = LinkedHashSet<Int>()

    override suspend fun doWork(): Result = coroutineScope {
        // A missing book id gives -1, which then goes to fetchBook unchanged.
        val bookId = inputData.getInt("book_id", -1)
        val bookName = inputData.getString("book_name").orEmpty()
        val count = inputData.getInt("count", 0)
        val endChapterId = inputData.getInt("end_chapter_id", 0)
        val startChapterId = inputData.getInt("start_chapter_id", 0)

        // Copied into the companion so few, showCompleteNotification and the cancel calls use it
        // as the notification id.
        Companion.bookId = bookId
        val bookRepository = Injection.provideBookDataRepository()
        val bookShelfRepository = Injection.provideBookShelfDataRepository()
        try {
            // A null book ends the work as success before any state or notification is touched.
            val bookDetail = bookRepository.fetchBook(bookId, false).blockingGet()
                ?: return@coroutineScope Result.success()
            // A null chapter list throws here and is handled by the catch below, which reports
            // success.
            val chapterList = bookRepository.getChapterList(bookId, false).blockingGet()!!
            // A negative index means the id was not matched; the range then opens at the first
            // chapter or closes at the last.
            val startIndex = findIndex(chapterList) { chapter -> chapter.id == startChapterId }
            val endIndex = findIndex(chapterList) { chapter -> chapter.id == endChapterId }
            // Example: 50 chapters, start found at 10, end not found, gives subList(10, 50),
            // chapters 10 to 49. If the end index lies before the start, subList throws and the
            // catch below ends the work.
            val filteredChapters = chapterList.subList(
                fromIndex = startIndex.takeIf { index -> index >= 0 } ?: 0,
                toIndex = (endIndex.takeIf { index -> index >= 0 } ?: (chapterList.size - 1)) + 1,
            )
            bookRepository.getChapterDiscount(bookId).blockingGet()

            // Example: range ids 1 to 5 with 2 and 4 already stored gives [1, 3, 5] to fetch and a
            // chapterCount of 3.
            val downloadedIds = bookRepository.getDownloadChapterIds(bookId)
            downloadedChapterIds.addAll(downloadedIds)
            val chapterIdsToDownload = filteredChapters
                .filter { chapter -> chapter.id !in downloadedIds }
                .map { chapter -> chapter.id }
            val chapterCount = chapterIdsToDownload.size
            // Written before any fetching, even when nothing is left to fetch; the save after the
            // branch then writes 0 with the count.
            c0_2.updateDownloadState(bookRepository, bookId, 2, 0)
            // With nothing left to fetch, the notification and loop are skipped and the ids are
            // saved straight away.
            if (chapterCount > 0) {
                // Resets the shared flag so a stop value left from an earlier run does not end
                // this one at once.
                downloadStatus = 0
                completedCount = 0
                registerCancelReceiver()
                showProgressNotification(
                    progress = String.format(
                        applicationContext.getString(dmw.dradetec.app.R.string.download_page_notification_ing),
                        bookName,
                    ),
                    bookId = bookId,
                )
                // Adds the book to the downloading list only when it is not there yet; the add is
                // subscribed without waiting for it.
                val downloadingBooks = bookShelfRepository.getDownloadingBooks(bookId).blockingGet()
                if (downloadingBooks.isEmpty()) {
                    bookShelfRepository.addDownloadingBook(bookId).subscribe()
                }
                // Fraction of chapterCount at which the next notification refresh happens, raised
                // by 0.1 after each refresh.
                var progressStep = 0.0f
                chapterIdsToDownload.forEachIndexed { index, chapterId ->
                    when (downloadStatus) {
                        // Stop request: cancels the notification, saves the ids fetched so far and
                        // reports success.
                        2 -> {
                            notificationManager.cancel(Companion.bookId)
                            bookRepository.saveDownloadChapters(
                                bookId,
                                downloadedChapterIds.toList(),
                            )
                            c0_2.updateDownloadState(bookRepository, bookId, 0, completedCount)
                            cancelReceiver?.let(applicationContext::unregisterReceiver)
                            return@coroutineScope Result.success()
                        }

                        // Stop with queue clearing: saves like the branch above, also runs the
                        // queue task, and reports failure.
                        6 -> {
                            cancelNotificationAndSave(bookId, bookRepository)
                            return@coroutineScope Result.failure()
                        }
                    }
                    // Blocks until the fetch ends; ignoreElement().blockingGet() yields the error,
                    // or null when the fetch succeeded.
                    val throwable = c0_2.fetchAndCacheChapter(bookRepository, bookId, chapterId, false, 24)
                        .doOnSuccess {
                            // Runs the bookkeeping synchronously on the success callback, before
                            // blockingGet returns.
                            runBlocking {
                                completedCount++
                                downloadedChapterIds.add(chapterId)
                                // Refresh the notification roughly every tenth of the chapters.
                                if (index == (chapterCount * progressStep).toInt() && progressStep < 1.0f) {
                                    val progressMessage = String.format(
                                        applicationContext.getString(dmw.dradetec.app.R.string.download_page_notification_ing),
                                        bookName,
                                    )
                                    // Example: with 30 chapters, refreshes happen at indexes 0, 3,
                                    // 6 and so on, and the bar shows index + 1 of 30.
                                    few(
                                        chapterIndex = index,
                                        totalChapters = chapterCount,
                                        progressMessage = progressMessage,
                                    )
                                    // The progressStep < 1.0f test caps this at about ten
                                    // refreshes per run.
                                    progressStep += 0.1f
                                }
                            }
                        }
                        .ignoreElement()
                        .blockingGet()
                    // Only an error whose resolved code is -1 ends the run; other errors leave the
                    // chapter out of the saved ids and the loop goes on.
                    if (throwable != null && ExceptionTransform.resolve(throwable).code == -1) {
                        notificationManager.cancel(Companion.bookId)
                        bookRepository.saveDownloadChapters(
                            bookId,
                            downloadedChapterIds.toList(),
                        )
                        c0_2.updateDownloadState(bookRepository, bookId, 1, completedCount)
                        cancelReceiver?.let(applicationContext::unregisterReceiver)
                        // Asks WorkManager to run again; the next run reads the stored ids, so
                        // chapters saved here are skipped.
                        return@coroutineScope Result.retry()
                    }
                }
                // Reached when the loop ends without a stop or a -1 error, even if some chapters
                // failed with other codes.
                showCompleteNotification(
                    progress = String.format(
                        applicationContext.getString(dmw.dradetec.app.R.string.download_page_notification_success),
                        bookName,
                    ),
                )
            }
            // Runs both after the loop and when chapterCount was 0.
            bookRepository.saveDownloadChapters(
                bookId,
                downloadedChapterIds.toList(),
            )
            c0_2.updateDownloadState(bookRepository, bookId, 0, completedCount)
            Result.success()
        } catch (e: Exception) {
            notificationManager.cancel(Companion.bookId)
            bookRepository.saveDownloadChapters(
                bookId,
                downloadedChapterIds.toList(),
            )
            c0_2.updateDownloadState(bookRepository, bookId, 0, completedCount)
            cancelReceiver?.let(applicationContext::unregisterReceiver)
            Result.success()
        }
    }

    /**
     * Listens for the action that the cancel button's PendingIntent in showProgressNotification
     * broadcasts.
     */
    private fun registerCancelReceiver() {
        cancelReceiver = WorkerActionReceiver(0)
        val filter = IntentFilter()
        filter.addAction("cancel_notification_click")
        // On Android 14 and later registration goes through ImmersiveHelper; older versions
        // register directly on the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ImmersiveHelper.registerReceiver(
                applicationContext,
                cancelReceiver,
                filter,
            )
        } else {
            applicationContext.registerReceiver(cancelReceiver, filter)
        }
    }

    /**
     * Writes the progress text, labels and bar into both views, then posts the stored notification
     * again under Companion.bookId; it relies on the views and notification set up by
     * showProgressNotification.
     */
    private fun few(
        chapterIndex: Int,
        totalChapters: Int,
        progressMessage: String,
    ) {
        notificationView?.let { remoteViews ->
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.book_download_status,
                progressMessage,
            )
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.book_download_click,
                applicationContext.getString(dmw.dradetec.app.R.string.click_to_check_details),
            )
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.cancel,
                applicationContext.getString(TapjoyR.string.cancel),
            )
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.cancel, 0)
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.book_download_progress, 0)
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.book_download_click, 8)
            // Max is the chapter total and the current value is chapterIndex + 1, so index 0 of 30
            // shows 1 of 30.
            remoteViews.setProgressBar(
                dmw.dradetec.app.R.id.book_download_progress,
                totalChapters,
                chapterIndex + 1,
                false,
            )
        }
        smallNotificationView?.let { remoteViews ->
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.book_download_status,
                progressMessage,
            )
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.book_download_click,
                applicationContext.getString(dmw.dradetec.app.R.string.click_to_check_details),
            )
            remoteViews.setTextViewText(
                dmw.dradetec.app.R.id.cancel,
                applicationContext.getString(TapjoyR.string.cancel),
            )
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.cancel, 0)
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.book_download_progress, 0)
            remoteViews.setViewVisibility(dmw.dradetec.app.R.id.book_download_click, 8)
            remoteViews.setProgressBar(
                dmw.dradetec.app.R.id.book_download_progress,
                totalChapters,
                chapterIndex + 1,
                false,
            )
        }
        // Each post is also passed to the analytics helper's onNotify, here and in the other
        // helpers.
        notificationManager.notify(bookId, notification)
        PushAutoTrackHelper.onNotify(notificationManager, bookId, notification)
    }

    /**
     * Creates the channel when missing, builds fresh expanded and collapsed views with the status
     * text, a cancel button and a link to the download management screen, then builds, stores and
     * posts the notification under the given book id.
     */
    private fun showProgressNotification(
        progress: String,
        bookId: Int,
    ) {
        val channelId = "belvenix-push-channel"
        val channelName = "BelveNix Notifications"
        // Created only when absent on Android 8 and later; once it exists its settings here are
        // not applied again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null
        ) {
            val channel = NotificationChannel(
                "belvenix-push-channel",
                channelName,
                3,
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.setShowBadge(true)
            channel.setDescription("BelveNix Notifications")
            notificationManager.createNotificationChannel(channel)
        }
        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(applicationContext, "belvenix-push-channel").also { builder ->
                builder.setOnlyAlertOnce(true)
            }
        }
        notificationBuilder?.run {
            setSmallIcon(dmw.dradetec.app.R.mipmap.ic_launcher)
            setAutoCancel(true)
            setPriority(1)
            // Each call replaces both views, with the bar starting at 0 of 0 until few sets real
            // values.
            notificationView = RemoteViews(
                applicationContext.packageName,
                dmw.dradetec.app.R.layout.app_download_custom_notification
            ).apply {
                setProgressBar(dmw.dradetec.app.R.id.book_download_progress, 0, 0, false)
            }
            notificationView?.setTextViewText(
                dmw.dradetec.app.R.id.book_download_status,
                progress,
            )
            // The cancel button sends the action registerCancelReceiver listens for; both views
            // use request code 1 with the same intent.
            notificationView?.let { remoteViews ->
                remoteViews.setOnClickPendingIntent(
                    dmw.dradetec.app.R.id.cancel,
                    PendingIntent.getBroadcast(
                        applicationContext,
                        1,
                        Intent("cancel_notification_click"),
                        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                        335544320,
                    ),
                )
            }
            smallNotificationView = RemoteViews(
                applicationContext.packageName,
                dmw.dradetec.app.R.layout.app_download_custom_notification_small
            ).apply {
                setProgressBar(dmw.dradetec.app.R.id.book_download_progress, 0, 0, false)
            }
            smallNotificationView?.setTextViewText(
                dmw.dradetec.app.R.id.book_download_status,
                progress,
            )
            smallNotificationView?.let { remoteViews ->
                remoteViews.setOnClickPendingIntent(
                    dmw.dradetec.app.R.id.cancel,
                    PendingIntent.getBroadcast(
                        applicationContext,
                        1,
                        Intent("cancel_notification_click"),
                        // FLAG_IMMUTABLE
                        67108864,
                    ),
                )
            }
            // Carries the book id to ChapterDownloadManageActivity, and setPackage limits the
            // intent to this app.
            val checkBookDetailedIntent = Intent(
                applicationContext,
                ChapterDownloadManageActivity::class.java
            ).apply {
                putExtra("book_id", bookId)
                setPackage(applicationContext.packageName)
            }
            // Tapping the status text opens the management screen through request code 103.
            notificationView?.setOnClickPendingIntent(
                dmw.dradetec.app.R.id.book_download_status,
                PendingIntent.getActivity(
                    applicationContext,
                    103,
                    checkBookDetailedIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 67108864 else 134217728,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ActivityOptions.makeBasic().apply {
                            setPendingIntentCreatorBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                            )
                        }.toBundle()
                    } else {
                        null
                    },
                )
            )
            smallNotificationView?.setOnClickPendingIntent(
                dmw.dradetec.app.R.id.book_download_status,
                PendingIntent.getActivity(
                    applicationContext,
                    103,
                    checkBookDetailedIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 67108864 else 134217728,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ActivityOptions.makeBasic().apply {
                            setPendingIntentCreatorBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                            )
                        }.toBundle()
                    } else {
                        null
                    },
                ),
            )
            // The small view is the collapsed content and the large view the expanded content.
            setCustomContentView(smallNotificationView)
            setCustomBigContentView(notificationView)
            // Stored so few and showCompleteNotification can change and post the same
            // notification.
            this@DownloadChaptersWorkerNovelCat.notification = build()
            notificationManager.notify(bookId, this@DownloadChaptersWorkerNovelCat.notification)
            PushAutoTrackHelper.onNotify(notificationManager, bookId, this@DownloadChaptersWorkerNovelCat.notification)
        }
    }

    /**
     * Adds a tap action on the whole notification (request code 102) opening the management
     * screen, switches both views to the finished text, posts it, and unregisters the cancel
     * receiver. doWork calls it only in the branch where showProgressNotification ran.
     */
    private fun showCompleteNotification(
        progress: String,
    ) {
        Intent(
            applicationContext,
            ChapterDownloadManageActivity::class.java
        ).apply {
            putExtra("book_id", bookId)
            setPackage(applicationContext.packageName)
        }.let { checkCachingIntent ->
            notification?.let { notification ->
                notification.contentIntent = PendingIntent.getActivity(
                    applicationContext,
                    102,
                    checkCachingIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 67108864 else 268435456,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ActivityOptions.makeBasic().apply {
                            setPendingIntentCreatorBackgroundActivityStartMode(
                                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                            )
                        }.toBundle()
                    } else {
                        null
                    },
                )
            }
            notificationView?.apply {
                setTextViewText(
                    dmw.dradetec.app.R.id.book_download_status,
                    progress,
                )
                // Sets the cancel button, bar and click label to the opposite visibility from the
                // one few gives them.
                setViewVisibility(dmw.dradetec.app.R.id.cancel, 8)
                setViewVisibility(dmw.dradetec.app.R.id.book_download_progress, 8)
                setViewVisibility(dmw.dradetec.app.R.id.book_download_click, 0)
            }
            smallNotificationView?.apply {
                setTextViewText(
                    dmw.dradetec.app.R.id.book_download_status,
                    progress,
                )
                setViewVisibility(dmw.dradetec.app.R.id.cancel, 8)
                setViewVisibility(dmw.dradetec.app.R.id.book_download_progress, 8)
                setViewVisibility(dmw.dradetec.app.R.id.book_download_click, 0)
            }
            notificationManager.notify(bookId, notification)
            PushAutoTrackHelper.onNotify(notificationManager, bookId, notification)
        }
        // Unregistered here; doWork's save and return after this call does not unregister again.
        cancelReceiver?.let(applicationContext::unregisterReceiver)
    }

    /**
     * Cancels the notification, saves ids and state like a plain stop, then runs DownloadQueueTask
     * in a database transaction with the current user id and 1, and unregisters the receiver.
     */
    private fun cancelNotificationAndSave(
        bookId: Int,
        bookRepository: BookDataRepository,
    ) {
        notificationManager.cancel(Companion.bookId)
        bookRepository.saveDownloadChapters(
            bookId,
            downloadedChapterIds.toList(),
        )
        c0_2.updateDownloadState(bookRepository, bookId, 0, completedCount)
        val coreStore = bookRepository.coreStore
        val dbStore = coreStore.dbStore
        (dbStore.databaseHolder.database as AppDatabase).runInTransaction(
            DownloadQueueTask(dbStore, coreStore.userId(), 1)
        )
        cancelReceiver?.let(applicationContext::unregisterReceiver)
    }

    /**
     * Static fields shared by every instance of this worker in the process.
     */
    companion object {
        // 2 stops the running download, 6 stops it and clears the queued task.
        @JvmField
        var downloadStatus = 0

        /**
         * Id of the book in the latest run, used as the notification id.
         */
        @JvmField
        var bookId = 0
    }
}

/** The stored book row as the app's book (the book table's mapping). */
private fun com.facebook.appevents.cloudbridge.c_2.k(entity: app.book.entity.BookEntity): app.model.Book =
    entity.toAppBook()
