/*
 * Runs a WorkManager job that asks the benefits repository for the splash operation and waits for
 * it to finish.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

/**
 * Asks for the splash screen's operation (activity) banner, as the splash screen does when the
 * last ask is over a minute old; a failed ask is retried.
 */
class SplashActWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // ignoreElement drops the reply's value, so blockingGet returns only the error, or null on
        // success, and the worker keeps no value of its own.
        val error = Injection.provideBenefitsRepository()
            .requestSplashActOperation()
            .ignoreElement()
            .blockingGet()
        if (error != null) Result.retry() else Result.success()
    }
}
