package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.o_2
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class BookshelfPullWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
    if (Injection.currentUserId() <= 0) return@coroutineScope ListenableWorker.Result.success()
    // A non-null b() result makes the worker return o_2() instead of a().
    Injection.bookshelfRepository().pullBookshelf(2, null).blockingGet()
      ?.run { return@coroutineScope o_2() }
    ListenableWorker.Result.success()
  }
}
