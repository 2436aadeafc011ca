/*
 * Caches a fetched list of ranking names for one sect as JSON and stamps when it was written.
 * After both writes it emits the list once and completes the stream.
 */
package com.elritix.data

import com.facebook.appevents.l_2
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.RankNameModel
import stream.Emitter

internal class ListRankingTypeWithCacheSaver(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(rankName: List<RankNameModel>) {
        with(repository.local.cache) {
            // Language en with sect 2 yields en:rank_name:2, with its time stored under
            // en:en:rank_name:2:time.
            val rankNameKey = "${language}:rank_name:$sect"
            putString(rankNameKey, l_2.n((provider as CacheProvider).moshi(), RankNameModel::class.java, rankName))
            // The timestamp key carries the language prefix before the full key
            putLong(System.currentTimeMillis(), "${language}:${rankNameKey}:time")
        }
        emitter.onNext(rankName)
        emitter.onComplete()
    }
}
