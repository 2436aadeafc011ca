/*
 * Sends a playlist statistics report built from the worker's input data, signed with a token made
 * from the device id and the current time. doWork first calls initDeviceId so that timestamp and
 * authToken are filled before they are copied into the request. The merged map goes through
 * updatePlayListStatistic, and the blocking result decides failure or success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.facebook.appevents.cloudbridge.c_2
import group.deny.app.util.MD5Utils
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// 书籍上报
class BookExposeWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private var authToken: String = ""
    private var timestamp: Long = System.currentTimeMillis() / 1000

    override suspend fun doWork(): Result = coroutineScope {
        // Every input value is cast to String, so a non-string input value throws and the work
        // ends in error.
        val request = inputData.keyValueMap.mapValues { it.value as String }
        val repository = Injection.storeRepository()
        // Must run before the extra map is built, or the default timestamp and the empty token
        // would be sent.
        initDeviceId()
        val extra = mutableMapOf<String, String>()
        extra["timestamp"] = timestamp.toString()
        extra["auth_token"] = authToken

        // If a key is in both maps, the extra value wins, because plus keeps the right-hand entry.
        val requestMap = request + extra
        // blockingGet() 返回错误，成功时为 null
        val maybe = repository.coreStore.apiClient.api.updatePlayListStatistic(requestMap)
        if (maybe.blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }

    private suspend fun initDeviceId() = withContext(Dispatchers.IO) {
        try {
            val deviceId = c_2.androidId(applicationContext)
            timestamp = System.currentTimeMillis()
            // Device id, fixed string and timestamp are joined with no separator before hashing;
            // the timestamp sent in the request is the same value hashed here.
            val encodeString = "${deviceId}${"wghxlb2p"}${timestamp}"
            authToken = MD5Utils.getMD5(encodeString)
        } catch (e: Exception) {
            val deviceId = c_2.androidId(applicationContext)
            timestamp = System.currentTimeMillis()
            val encodeString = "${deviceId}${"wghxlb2p"}${timestamp}"
            authToken = MD5Utils.getMD5(encodeString)
        }
    }

}
