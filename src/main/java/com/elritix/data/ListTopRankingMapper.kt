/*
 * Converts each network top-ranking entry to a TopRanking, mapping its books one by one and
 * copying them into an ArrayList.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.TopRankingModel
import model.TopRanking

internal object ListTopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(ranking: List<TopRankingModel>) = ranking.map {
        TopRanking(it.type, it.name, ArrayList(it.data.map { book -> NetworkModelMapper.toRankBook(book) }))
    }
}
