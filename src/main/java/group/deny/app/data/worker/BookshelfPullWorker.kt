/*
 * Pulls the bookshelf through the repository as a WorkManager job. It blocks until the call ends
 * and turns the outcome into the job's result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class BookshelfPullWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
    // A user id of zero or less skips the pull but still reports success, so WorkManager will not
    // retry the job.
    if (Injection.currentUserId() <= 0) return@coroutineScope ListenableWorker.Result.success()
    // A non-null b() result makes the worker return Result.failure() instead of a().
    Injection.bookshelfRepository().pullBookshelf(2, null).blockingGet()
      ?.run { return@coroutineScope ListenableWorker.Result.failure() }
    ListenableWorker.Result.success()
  }
}
