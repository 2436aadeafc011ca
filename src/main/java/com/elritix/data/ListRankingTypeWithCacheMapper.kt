/*
 * Builds one RankName per network model from its type and name, in input order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import model.RankName

internal object ListRankingTypeWithCacheMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(it: List<RankNameModel>): List<RankName> = it.map {
        RankName(it.type, it.name)
    }
}
