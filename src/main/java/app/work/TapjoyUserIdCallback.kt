/*
 * Schedules one-time WorkManager jobs for two worker classes and passes the Tapjoy user-ID success
 * on to Injection. Each schedule method builds its request through createWorkRequest and enqueues
 * it as unique work named like its tag, with REPLACE so a newer request supersedes one pending
 * under that name. workManager must be assigned first, or lateinit access throws.
 */
package app.work

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import com.tapjoy.TJSetUserIDListener
import group.deny.app.data.PointWallWorker
import group.deny.app.data.TapjoyWorker
import group.deny.belvenix.injection.Injection

object TapjoyUserIdCallback : TJSetUserIDListener {
    private val TAG = "TapjoyWorker"
    lateinit var workManager: WorkManagerImpl

    fun scheduleTapjoyWorker() {
        workManager.beginUniqueWork(
            TAG,
            ExistingWorkPolicy.REPLACE,
            createWorkRequest(TAG)
        ).enqueue()
    }

    /**
     * The parameter shadows the TAG property; only the two literal names map to workers, and any
     * other string throws IllegalArgumentException.
     */
    fun createWorkRequest(TAG: String): OneTimeWorkRequest = when (TAG) {
        "TapjoyWorker" -> {
            OneTimeWorkRequest.Builder(TapjoyWorker::class.java)
                .addTag(TAG)
                .build()
        }
        "PointWallWorker" -> {
            OneTimeWorkRequest.Builder(PointWallWorker::class.java)
                .addTag(TAG)
                .build()
        }
        else -> {
            throw IllegalArgumentException("no such TAG to create workRequest")
        }
    }
    fun schedulePointWallWorker() {
        workManager.beginUniqueWork(
            "PointWallWorker",
            ExistingWorkPolicy.REPLACE,
            createWorkRequest("PointWallWorker")
        ).enqueue()
    }

    override fun onSetUserIDSuccess() {
        Injection.onTapjoyUserIdSet()
    }

    override fun onSetUserIDFailure(error: String?) {
    }
}
