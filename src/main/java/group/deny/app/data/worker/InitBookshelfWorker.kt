/*
 * Reports whether the book repository's cache is empty: success when it holds nothing, failure
 * when it already holds a value.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val repository = Injection.getBookRepository()
            if (repository.getCache().get() != null) Result.failure() else Result.success()
        }
    }
}
