/*
 * Copies type and name from each network rank name into a new RankName, keeping the list order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import model.RankName

internal object ListRankingTypeMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(rankName: List<RankNameModel>) = rankName.map {
        RankName(
            type = it.type,
            name = it.name
        )
    }
}
