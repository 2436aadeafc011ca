/*
 * Requests the daily VIP rewards for a signed-in user whose VIP state is open and returns them as
 * worker output, succeeding only when a reward was captured.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elritix.data.VipRepository
import group.deny.belvenix.injection.Injection

class GetVipDailyRewardsWorker(
    context: Context, params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (Injection.getUserId() <= 0) return Result.failure()
        val repository = VipRepository(Injection.store)
        val vipOwner = Injection.getVipStore().state.value
        var outputData: Data? = null
        // Daily rewards are only requested while the VIP state is open
        if (vipOwner.opening) {
            // The chain ends in Completable.blockingGet, which returns an error instead of
            // throwing it, so a failed request leaves outputData null and the worker fails.
            repository.userDailyRewards
                .doOnSuccess {
                    // For example, a reward of 5 with premiumName Gold gives "5 Gold".
                    outputData = workDataOf("OUTPUT_STR" to "${it.reward} ${it.premiumName}")
                }
                .ignoreElement()
                .blockingGet()
            outputData?.let { return Result.success(it) }
        }
        return Result.failure()
    }
}
