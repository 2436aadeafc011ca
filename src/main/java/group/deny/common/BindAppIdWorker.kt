/*
 * Reads the saved distinct_id and sensors_channel, looks up the advertising ID, and sends all
 * three through bindAppId from a WorkManager coroutine worker. The outcome becomes success, retry
 * or failure.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  /**
   * Stays empty when the ID lookup throws, returns null or returns a placeholder.
   */
  var gaid = ""

  override suspend fun doWork(): Result {
    return coroutineScope {
      val systemDataRepository = Injection.provideSystemDataRepository()
      val localSource = systemDataRepository.coreStore
      val distinctId = localSource.preferences.getString("distinct_id", "")
      val sensorsChannel = localSource.preferences.getString("sensors_channel", "")
      if (distinctId.isNotBlank() && sensorsChannel.isNotBlank()) {
        try {
          gaid = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
          // Clears IDs made only of zeros and hyphens, e.g. 00000000-0000-0000-0000-000000000000.
          if (gaid.isNotEmpty() && "^[0\\-]+$".toRegex().matches(gaid)) {
            // 全是占位符
            gaid = ""
          }
        } catch (ex: Exception) {
          // ignore
        }

        val call =
          systemDataRepository.bindAppId(
            device = gaid, distinctId = distinctId, appId = sensorsChannel
          )
        // blockingGet gives the call's error, or null when it completes; an error asks WorkManager
        // to retry later.
        val throwable = call.ignoreElement().blockingGet()
        if (throwable != null) {
          Result.retry()
        } else {
          Result.success()
        }
      } else {
        // A blank id or channel fails the work outright, with no retry.
        Result.failure()
      }
    }
  }
}
