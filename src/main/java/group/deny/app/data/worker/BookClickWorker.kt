/*
 * Worker that sends its input data as string parameters to the play-statistic endpoint. It adds a
 * timestamp and an MD5 auth token built from the device's Android ID, a salt string and that
 * timestamp. A null result from the blocking call gives success, and any other result schedules a
 * retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.cloudbridge.c_2
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class BookClickWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Starts in seconds, but initDeviceId replaces it with milliseconds before it is added to the
     * request.
     */
    private var timestamp = System.currentTimeMillis() / 1000
    private var authToken: String = ""

    override suspend fun doWork() = coroutineScope {
        val params = mutableMapOf<String, String>()
        inputData.keyValueMap.forEach {
            // Every input value must be a String, or this cast throws.
            params[it.key] = it.value as String
        }
        val canonicalString = Injection.provideCoreRepository()
        // Must run before the two parameters below are set, since it fills in timestamp and
        // authToken on the IO dispatcher.
        initDeviceId()
        params["timestamp"] = timestamp.toString()
        params["auth_token"] = authToken
        params.toString()
        val status = canonicalString.coreStore.remote.api
            .updatePlayStatistic(params)
            .blockingGet()
        if (status == null) {
            return@coroutineScope Result.success()
        } else {
            return@coroutineScope Result.retry()
        }
    }

    // Refreshes the timestamp and derives the auth token from the device id
    private suspend fun initDeviceId() {
        withContext(Dispatchers.IO) {
            try {
                val deviceId = c_2.androidId(applicationContext)
                timestamp = System.currentTimeMillis()
                // The token hashes the same timestamp value that is sent, so the two stay
                // consistent.
                authToken = ToastUtils.getMD5(deviceId + "YOUR_SIGN_SALT" + timestamp)
            } catch (e: Exception) {
                val deviceId = c_2.androidId(applicationContext)
                timestamp = System.currentTimeMillis()
                authToken = ToastUtils.getMD5(deviceId + "YOUR_SIGN_SALT" + timestamp)
            }
        }
    }
}
