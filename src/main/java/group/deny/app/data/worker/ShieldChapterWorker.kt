/*
 * Runs a WorkManager job that fetches the user's shield list through the user repository and
 * blocks until the fetch finishes.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the user's shield list (the books and chapters the user has blocked) and stores it, as
 * the splash screen asks at each start; a failed fetch is retried.
 */
class ShieldChapterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val error = Injection.provideUserRepository().getUserShieldList().blockingGet()
        // A non-null value from blockingGet is taken as an error, and WorkManager is asked to
        // retry later.
        if (error != null) Result.retry() else Result.success()
    }
}
