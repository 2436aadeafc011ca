/*
 * Feeds listRankingTabWithCache2 by reading the cache before the network. On subscribe it reads
 * the stored JSON for the tab, emits it when it holds any tabs, and completes at once if that copy
 * is under ten minutes old. Otherwise it asks the cloud store, stores the answer with a timestamp,
 * emits it and completes. A network error is passed on only when no cached tabs were emitted, so a
 * subscriber holding stale data just sees completion.
 */
package com.elritix.data

import com.elritix.common.transform.CheckAccountTransformer
import com.elritix.data.cache.Cache
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.isValidCacheTime
import java.util.concurrent.TimeUnit

internal class RankingTabCacheSource(
    private val tabId: Int?,
    private val repository: RankDataRepository
) : FlowableOnSubscribe<RankingTabListModel> {
    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        with(repository) {
            val tabId2 = tabId ?: coreStore.cacheStore.getDefaultRankTabId()
            val siteId = coreStore.cacheStore.getSiteId()
            // Keys carry the site id so sites keep separate tabs; for site 3 and tab 7 the data
            // key is "3:rank_tab2:7" and the time key built from it is "3:3:rank_tab2:7:time".
            val key = "$siteId:rank_tab2:$tabId2"

            val (ts, cacheData) = coreStore.cacheStore.run {
                val cacheValue = getString(key, "")
                if (cacheValue.isBlank()) {
                    // No stored value gives timestamp 0 and an empty model, which skips the cached
                    // emit and forces the network request.
                    0L to RankingTabListModel()
                } else {
                    val ts = getLong("$siteId:$key:time")
                    // A value that parses to null also becomes an empty model, so it is handled
                    // like a missing entry.
                    val cacheData =
                        RankingTabListModelJsonAdapter((cache as Cache).moshi()).fromJson(cacheValue)
                            ?: RankingTabListModel()
                    ts to cacheData
                }
            }

            if (cacheData.list.isNotEmpty()) {
                emitter.onNext(cacheData)
            }

            // Ten minutes is 600,000 ms: a timestamp 300,000 ms old is fresh enough, one 700,000
            // ms old triggers the request.
            val timeout = TimeUnit.MINUTES.toMillis(10)
            if (ts.isValidCacheTime() && ts + timeout >= System.currentTimeMillis() && cacheData.list.isNotEmpty()) {
                // 如果缓存存在且不为空且未过期则不需要远端更新数据
                emitter.onComplete()
                return
            }

            // 如果缓存不存在或为空，或则缓存已过期，则请求远端
            coreStore.cloudStore.getRankListTab(tabId2)
                .compose(CheckAccountTransformer())
                .doOnSuccess { model ->
                    coreStore.cacheStore.run {
                        // Site id and key are read again when the answer arrives, so if the site
                        // changed meanwhile the answer is stored under the new site's keys.
                        val currentSiteId = getSiteId()
                        val cacheKey = "$currentSiteId:rank_tab2:$tabId2"
                        putStringEnqueue(
                            cacheKey,
                            RankingTabListModelJsonAdapter((cache as Cache).moshi()).toJson(model),
                        )
                        putLongEnqueue("$currentSiteId:$cacheKey:time", System.currentTimeMillis())
                    }
                    // Emission happens inside doOnSuccess; the chain then drops the value with
                    // ignoreElement and turns errors into completion, so subscribe() needs no
                    // error handler.
                    emitter.onNext(model)
                    emitter.onComplete()
                }
                .doOnError {
                    // When cached tabs were already emitted the error is dropped and the stream
                    // completes; tryOnError does nothing if the subscriber has already cancelled.
                    if (cacheData.list.isEmpty()) {
                        emitter.tryOnError(it)
                    } else {
                        emitter.onComplete()
                    }
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }
    }
}
