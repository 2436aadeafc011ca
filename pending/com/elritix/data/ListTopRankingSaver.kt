/*
 * Caches a fetched top-ranking list for one sect as JSON with a write timestamp, then emits the
 * list and completes.
 */
package com.elritix.data

import com.facebook.appevents.l_2
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.TopRankingModel
import stream.Emitter

internal class ListTopRankingSaver(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(rankName: List<TopRankingModel>) {
        repository.local.cache.run {
            val nameJson = l_2.n((provider as CacheProvider).moshi(), TopRankingModel::class.java, rankName)
            putString("$language:top-ranking-list:$sect", nameJson)
            // This timestamp key has a single language prefix: en and sect 1 give
            // en:top-ranking-list:1:time, next to the data key en:top-ranking-list:1.
            putLong(System.currentTimeMillis(), "$language:top-ranking-list:$sect:time")
        }
        emitter.onNext(rankName)
        emitter.onComplete()
    }
}
