/*
 * Fetches reader feature switches and copies three of their open flags into the appMarks
 * preferences, retrying the job if the fetch fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.AppPreferences
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope

class ReaderRewardSwitchWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {
  override suspend fun doWork(): Result = coroutineScope {
    Injection.provideReaderRepository()
      .fetchReaderSwitches()
      .doOnSuccess {
        run {
          // Each flag is written through its own editor and apply, so the three writes are
          // committed independently.
          val rewardEditor = AppPreferences.appMarks.edit()
          rewardEditor.putBoolean("reader_reward_switch", it.welfareCenter.isOpen)
          rewardEditor.apply()
          val similarEditor = AppPreferences.appMarks.edit()
          similarEditor.putBoolean("reader_similar_switch", it.similarBookPupop.isOpen)
          similarEditor.apply()
          val adsEditor = AppPreferences.appMarks.edit()
          adsEditor.putBoolean("reader_ads_switch", it.adsTipsPopup.isOpen)
          adsEditor.apply()
        }
      }
      .ignoreElement()
      .blockingGet() ?.also { return@coroutineScope Result.retry() }
    return@coroutineScope Result.success()
  }
}
