/*
 * Background job that pulls the point-wall list from the injected repository and stores it on the
 * application object; anything thrown along the way becomes a failure result.
 */
package group.deny.app.data

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belvenix.app.BelveNixApplication
import group.deny.belvenix.injection.Injection

class PointWallWorker(
    private val appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {
    override fun doWork(): Result {
        // The cast requires the app's application context to be a BelveNixApplication.
        return try {
            (appContext.applicationContext as BelveNixApplication).pointWallList =
                    Injection.pointWallComponent.pointWallRepository.pointWallList
            return Result.success()
        } catch (throwable: Throwable) {
            Result.failure()
        }
    }


}
