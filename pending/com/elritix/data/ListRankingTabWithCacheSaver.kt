/*
 * Saves a fetched ranking tab list to the local cache as JSON under the rank_tab key for one sect
 * and stamps the save time. Only after both writes does it emit the list and complete.
 */
package com.elritix.data

import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import stream.Emitter

internal class ListRankingTabWithCacheSaver(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {
    override fun invoke(rankTabList: RankingTabListModel) {
        with(repository.local.cache) {
            // Language en and sect 3 give en:rank_tab:3, and the timestamp key becomes
            // en:en:rank_tab:3:time.
            val key = "${language}:rank_tab:$sect"
            putString(key, RankingTabListModelJsonAdapter((provider as CacheProvider).moshi()).toJson(rankTabList))
            // The timestamp key carries the language prefix before the full key
            putLong(System.currentTimeMillis(), "${language}:${key}:time")
        }
        emitter.onNext(rankTabList)
        emitter.onComplete()
    }
}
