/*
 * Saves the preference ids from the work input through the preference repository and turns the
 * outcome into a WorkManager result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

/**
 * Saves the reading preferences chosen on the preference screen ("extra_prefers", the ids that
 * ParcelReader.enqueueSaveUserPrefers passes); a failed save is retried.
 */
class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Without the array the job fails for good, because WorkManager does not retry a failure
        // result.
        val prefers = inputData.getIntArray("extra_prefers") ?: return@coroutineScope Result.failure()
        // blockingGet on the completable waits on this worker's thread and returns the error, or
        // null when the save completed.
        val error = Injection.providePreferenceRepository()
            .saveUserReadingPrefers(prefers)
            .ignoreElement()
            .blockingGet()
        if (error != null) Result.retry() else Result.success()
    }
}
