/*
 * Stateless converter from a network ranking tab list model to a RankingTabList, done entirely by
 * NetworkModelMapper.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.RankingTabListModel
import model.RankingTabList

internal object ListRankingTabWithCache2Mapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(rankTabList: RankingTabListModel): RankingTabList = NetworkModelMapper.toRankingTabList(rankTabList)
}
