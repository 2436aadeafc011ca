/*
 * Reads the ads config from the cache store and returns it at once, and starts a refresh when the
 * cached copy is stale. The JSON and the time it was saved are stored under two keys. The refresh
 * callback rewrites both and then signals the key given at construction.
 */
package com.elritix.data

import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import com.elritix.data.cache.CacheProvider
import com.elritix.common.transform.TransformUtils
import app.book.dao.CacheStore
import model.AdConfigItem
import model.AdsConfig

class SystemDataRepositoryGetAdsConfigLambda(
    private val repository: SystemDataRepository,
    private val key: String
) : Function0<AdsConfig> {

    override final operator fun invoke(): model.AdsConfig {
        val cacheStore: CacheStore = repository.coreStore.cacheStore;
        // A blank string means nothing is cached. The time is then 0 and the model is empty, so a
        // refresh always starts.
        val adsString: String = cacheStore.getString("config.ads", "");
        val adsData: Pair<Long, AdsConfigModel> = if (adsString.isBlank()) {
            Pair(0L, AdsConfigModel())
        } else {
            // If the JSON parses to null, an empty model is used, but the stored time is kept.
            Pair(cacheStore.getLong("config.ads:time"), AdsConfigModelJsonAdapter((cacheStore.provider as CacheProvider).moshi()).fromJson(adsString) ?: AdsConfigModel())
        };
        // Refresh in the background when the cached config is older than 30 minutes or was never updated.
        if ((adsData.first + 1800000L < System.currentTimeMillis()) || (adsData.second.updateTime == 0L)) {
            val single = repository.coreStore.remote.api.getAdsConfig();
            // Saves the new JSON and the current time, then notifies key. A later call therefore
            // skips refreshing for 30 minutes, provided the model's updateTime is nonzero.
            val callback: (AdsConfigModel) -> Unit = { model ->
                val store: CacheStore = repository.coreStore.cacheStore;
                store.putString("config.ads", AdsConfigModelJsonAdapter((store.provider as CacheProvider).moshi()).toJson(model));
                store.putLong(System.currentTimeMillis(), "config.ads:time");
                TransformUtils.notifyCacheUpdated(key);
            };
            // The cast lets the typed callback go inside FunctionDispatcher kind 6, whose accept
            // passes each model it receives to the callback.
            @Suppress("UNCHECKED_CAST")
            val consumer = FunctionDispatcher(6, callback as (Any?) -> Any?);
            io.reactivex.internal.operators.single.d_2(single, consumer, 1).e();
        }
        // The returned config always comes from the cache read above, not from any refresh started
        // here. A display value of 1 becomes true, and ad ids are trimmed.
        return AdsConfig(adsData.second.updateTime, ArrayList(adsData.second.ads.map { item ->
            model.AdConfigItem(item.id, item.display == 1, item.refreshTime, item.adId.trim(), item.type)
        }));
    }

    companion object {
        /**
         * FunctionDispatcher kind 6 uses this.
         */
        @JvmStatic
        fun invokeLambda(function: (Any?) -> Any?, o: Any?) {
            function.invoke(o);
        }
    }

}
