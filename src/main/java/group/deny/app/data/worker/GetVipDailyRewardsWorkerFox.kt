/*
 * Fetches the VIP daily rewards for a signed-in user with no VIP-state check, returns them as
 * comma-joined worker output, and stores the request time under a per-user preference key.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elritix.data.VipRepository
import group.deny.belvenix.injection.Injection

class GetVipDailyRewardsWorkerFox(
    context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (Injection.getUserId() <= 0) return Result.failure()
        val repository = VipRepository(Injection.store)
        var outputData: Data? = null
        repository.vipDailyRewards
            .doOnSuccess {
                outputData = workDataOf("OUTPUT_STR" to "${it.reward},${it.desc},${it.hasReceived}")
            }
            .ignoreElement()
            .blockingGet()
        // Remember per user when the rewards were last requested
        Injection.getStoreHolder().coreStore.run {
            // This runs after the blocking call whatever its outcome, so the timestamp is written
            // even when no rewards were captured.
            preferences.putLong(System.currentTimeMillis(), "last_got_vip_rewards_time:${userId()}")
        }
        outputData?.let { return Result.success(it) }
        return Result.failure()
    }
}
