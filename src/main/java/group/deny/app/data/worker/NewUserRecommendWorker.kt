/*
 * Loads the new-user book list from the book repository and turns its first emission into the
 * worker result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest
import kotlinx.coroutines.coroutineScope

class NewUserRecommendWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val repository = Injection.getBookRepository()
            // A non-null result from blockingFirst() reports failure; a null result reports success.
            FlowableOnBackpressureLatest(repository.getBooks("open_new_user_books", null, null)).blockingFirst()?.let {
                Result.failure()
            } ?: run {
                Result.success()
            }
        }
    }
}
