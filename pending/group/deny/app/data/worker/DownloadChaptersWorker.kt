/*
 * Downloads the chapters of one book in the background as a WorkManager job, reading the book id,
 * name and an optional count from its input data. It fetches the remote chapter list, keeps only
 * the first count entries when count is positive, drops chapters already cached, then loads the
 * rest one by one while publishing progress. Notifications announce the start, the finish (with a
 * tap action that opens the book's reading screen) and any failure. Any exception ends the job
 * with a failure result.
 */
package group.deny.app.data.worker

import android.app.ActivityOptions
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import b0.t_2

import com.google.android.gms.internal.base.a_2

import dmw.mangacat.app.R

import group.deny.belvenix.injection.Injection

import io.reactivex.internal.operators.single.d_2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadChaptersWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {
  /**
   * Resolved on the first notification, so a run that posts no notification never looks up the
   * service.
   */
  private val notificationManager by lazy { applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
  /**
   * Created on the first showNotification call and reused after that, so fields set by an earlier
   * call stay on it for later ones.
   */
  private var notificationBuilder: t_2? = null
  override suspend fun doWork(): Result = coroutineScope {
    // A missing book_id gives -1, which is passed to the repository as is. A missing count gives
    // 0, which keeps the full chapter list.
    val bookId = inputData.getInt("book_id", -1)
    val bookName = inputData.getString("book_name") ?: ""
    val count = inputData.getInt("count", 0)
    try {
      val repository = Injection.provideBookDataRepository()
      var chapters = repository.fetchBookRemote(bookId, false).a()
      if (count > 0) {
        // A count larger than the chapter list is capped at the number of chapters available.
        chapters = chapters.subList(0, minOf(count, chapters.size))
      }
      repository.getSubscriptionChapterIds(bookId).a()
      val downloadedIds = repository.getCachedChapterIds(bookId).a()
      // Cached ids are strings, so each chapter id is turned into a string for the check. For
      // example, with count 10 and 4 of those chapters cached, 6 remain.
      chapters = chapters.filter { !downloadedIds.contains(it.id.toString()) }
      val downloadIds = mutableListOf<Int>()
      downloadIds.addAll(chapters.map { it.id })
      // Taken before the loop so that it can serve as the fixed denominator for progress.
      val downloadAmount = downloadIds.size
      if (downloadAmount > 0) {
        showNotification(
          this@DownloadChaptersWorker,
          String.format(applicationContext.getString(R.string.download_downloading_now), bookName),
          null
        )
      }
      downloadIds.forEachIndexed { i, chapterId ->
        // loads each chapter in turn, reporting progress once it has been loaded
        d_2(
          repository.loadChapterContent(
            bookId,
            chapterId,
            downloadAsh = false
          ),
          {
            // The callback is not a suspend function, so runBlocking is needed to call the
            // suspending setProgress.
            runBlocking {
              // Progress is i / downloadAmount, taken from the index. With 4 chapters the values
              // reported are 0, 0.25, 0.5 and 0.75.
              val data = Data.Builder()
                .putFloat("download_progress", i * 1f / downloadAmount)
                .build()
              setProgress(data)
            }
          },
          1
        ).a()
      }
      // The success notification appears only when at least one chapter was queued. If every
      // chapter was already cached, the job succeeds without one.
      if (downloadIds.size > 0) {
        val intent = Intent("elritix.intent.action.NAVIGATION").apply {
          addCategory(Intent.CATEGORY_DEFAULT)
          data = Uri.Builder()
            .authority("navigator")
            .scheme("belvenix")
            .path(
              String.format(
                "/novel/read/%d",
                bookId
              )
            )
            .build()
          setPackage(applicationContext.packageName)
        }
        showNotification(
          this@DownloadChaptersWorker,
          String.format(
            applicationContext.getString(R.string.download_has_been_successfully),
            bookName
          ),
          intent
        )
      }
      return@coroutineScope Result.success()
    } catch (exception: Exception) {
      showNotification(
        this@DownloadChaptersWorker,
        applicationContext.getString(R.string.download_occurs_failure)
          .format(bookName), null
      )
      return@coroutineScope Result.failure()
    }
  }

  companion object {
    /**
     * Posts the given text as a notification. When an intent is passed, it also sets that intent
     * as the tap action.
     */
    private fun showNotification(
      worker: DownloadChaptersWorker,
      content: String,
      intent: Intent?
    ) {
      val manager = worker.notificationManager
      // Notification channels exist only from API 26, so older versions skip channel creation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // creates the notification channel on first use
        if (a_2.y(manager) == null) {
          a_2.p()
          val channel = a_2.x()
          a_2.r(channel)
          a_2.A(channel)
          a_2.C(channel)
          a_2.D(channel)
          worker.notificationManager.createNotificationChannel(channel)
        }
      }
      if (worker.notificationBuilder == null) {
        worker.notificationBuilder = t_2(worker.applicationContext, "belvenix-download-channel").also {
          // only alert once
          it.c(8, true)
        }
      }
      worker.notificationBuilder?.also { notificationBuilder ->
        notificationBuilder.u.icon = R.mipmap.ic_launcher
        if (null != intent) {
          val applicationContext = worker.applicationContext
          // From API 31 a PendingIntent must declare whether it can be changed. On older versions,
          // FLAG_CANCEL_CURRENT replaces any earlier one with the same request code.
          val flag = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_IMMUTABLE
          } else {
            PendingIntent.FLAG_CANCEL_CURRENT
          }
          var options: Bundle? = null
          // On API 34 and above, the creator has to opt in explicitly before the activity can be
          // started from the background.
          if (Build.VERSION.SDK_INT >= 34) {
            options = ActivityOptions.makeBasic()
              .setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
              .toBundle()
          }
          val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            102,
            intent,
            flag,
            options
          )
          notificationBuilder.g = pendingIntent
        }
        notificationBuilder.f = t_2.b(content)
        // auto cancel
        notificationBuilder.c(16, true)
        notificationBuilder.p = 1
        // The id comes from the current time truncated to Int, so each call adds a new
        // notification instead of replacing the last one.
        manager.notify(
          System.currentTimeMillis().toInt(),
          notificationBuilder.a()
        )
      }
    }
  }
}
