/*
 * Background work that reads a JSON list of preference items saved under the "prefers_list" key,
 * converts it to PrefersItem values and uploads it for the current user. Parsing reuses the Moshi
 * instance of the local preference cache, so the repository's local data source must be a
 * PreferenceLocalDataSource backed by a PreferenceCache, or the casts throw. The upload is an Rx
 * call that is blocked on inside the coroutine.
 */
package group.deny.app.data.worker

import android.content.Context
import android.support.v4.media.session.KeyValueStore
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.squareup.moshi.Types
import com.elritix.data.preference.cache.PreferenceCache
import com.elritix.data.preference.network.model.PrefersItemModel
import prefer.PrefersItem
import group.deny.belvenix.injection.Injection
import kotlinx.coroutines.coroutineScope
import local.PreferenceLocalDataSource

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork() = coroutineScope {
        val preferenceRepository = Injection.providePreferenceRepository()
        val userRepository = Injection.provideUserRepository()
        val localDataSource = preferenceRepository.dataStore.local as PreferenceLocalDataSource
        // A missing value becomes an empty string, which the blank check below turns into an empty
        // list without calling Moshi; a null from fromJson also gives an empty list.
        val json = KeyValueStore.get().getString("prefers_list", "") ?: ""
        val prefersList = (if (json.isBlank()) {
            emptyList<PrefersItemModel>()
        } else {
            (localDataSource.cache as PreferenceCache).moshi()
                .adapter<List<PrefersItemModel>>(
                    Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
                )
                .fromJson(json) ?: emptyList()
        }).map { PrefersItem(it.id, it.name) }

        // With nothing stored, no network call is made.
        if (prefersList.isNotEmpty()) {
            // Once the upload succeeds the locally stored list is cleared
            val throwable = preferenceRepository.uploadPrefers(prefersList, userRepository.getUserId())
                .doOnSuccess {
                    preferenceRepository.cachePrefersList(emptyList())
                }
                .ignoreElement()
                .blockingGet()
            if (throwable != null) {
                if (runAttemptCount >= 3) {
                    Result.failure()
                }
                Result.success()
            }
        }
        return@coroutineScope Result.success()
    }
}
