/*
 * Background job that sends ad-conversion data to the AppsFlyer report endpoint. It turns the
 * worker input into string parameters and adds the install time, then picks by a flag and a
 * remote-config switch whether to send and whether to run the follow-up action.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.elritix.data.RepositoryAction
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

/**
 * 广告变现上报
 */
class AdCovertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        var isEmptyAdConfig = false
        val map = mutableMapOf<String, String>().apply {
            arrayListOf<Any?>().apply {
                inputData.keyValueMap.forEach {
                    if ("isEmptyReport" == it.key) {
                        // The isEmptyReport entry is a Boolean flag and is not sent; every other
                        // input value must be a String, or the cast throws.
                        isEmptyAdConfig = it.value as Boolean
                    } else {
                        put(it.key, it.value as String)
                    }
                    add(it)
                }
            }

            // firstInstallTime is in milliseconds, and integer division keeps whole seconds, so
            // 5,432 ms becomes "5".
            put(
                "ndl_install_time",
                (applicationContext.packageManager
                    .getPackageInfo(applicationContext.packageName, 0)
                    .firstInstallTime / 1000).toString()
            )
        }

        val dataComponent = Injection.dataComponent
        val coreStore = dataComponent.coreStore
        val completable = if (isEmptyAdConfig) {
            coreStore.apiClient.service.reportAdToAppsFlyer(map)
        } else if (coreStore.remoteConfig.getBoolean(KEY_REPORT_AD_CONVERT, true)) {
            coreStore.apiClient.service.reportAdToAppsFlyer(map)
                .doOnComplete(RepositoryAction(dataComponent, 0))
        } else {
            io.reactivex.Completable.complete()
        }

        // Completable.blockingGet returns null on completion and the error otherwise.
        if (completable.blockingGet() == null) Result.success() else Result.failure()
    }
}

internal const val KEY_REPORT_AD_CONVERT: String = "report_ad_convert"
