/*
 * Registers the stored FCM token with the user repository when a user is signed in, asking
 * WorkManager to retry on failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.AppPreferences
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    // Nothing to register without a signed-in user
    Injection.provideUserRepository().user.get() ?: return@coroutineScope Result.success()
    // A null or absent token becomes an empty string.
    val fcm = AppPreferences.settings.getString("fcm_token", "") ?: ""
    Injection.provideUserRepository().registerPush(fcm)
      .ignoreElement()
      .blockingGet() ?.also { return@coroutineScope Result.retry() }
    return@coroutineScope Result.success()
  }
}
