/*
 * Reports the current reading time, in seconds, for the signed-in user, retrying the job if the
 * report fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class ReadingReportWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    val id = Injection.getUserId()
    // A non-positive id means no signed-in user, so the job ends successfully without reporting.
    if (id <= 0) return@coroutineScope Result.success()
    // Reported time is in seconds
    val time =
      (ToastUtils.normalizeTime(System.currentTimeMillis()) / 1000L).toInt()
    Injection.provideReadingRepository()
      .reportReadingTime(id, time, true)
      .ignoreElement()
      .blockingGet() ?.also { return@coroutineScope Result.retry() }
    return@coroutineScope Result.success()
  }
}
