/*
 * Runs the offline package check, asking WorkManager to retry on a false result or any thrown
 * error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.task.OfflinePackageManager as H5OfflineChecker

const val MAX_COUNT = 3

class H5OfflineCheckWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 through 3 run the check and the fifth attempt
        // fails.
        if (runAttemptCount > MAX_COUNT) {
            return Result.failure()
        }
        return try {
            if (H5OfflineChecker(4).check()) Result.success()
            else Result.retry()
        } catch (e: Throwable) {
            return Result.retry()
        }
    }
}
