/*
 * Turns a network ranking tab list model into a RankingTabList via NetworkModelMapper, and the
 * object keeps no state between calls.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.RankingTabListModel
import model.RankingTabList

internal object ListRankingTabWithCacheMapper : (RankingTabListModel) -> RankingTabList {
    override fun invoke(rankTabList: RankingTabListModel): RankingTabList = NetworkModelMapper.toRankingTabList(rankTabList)
}
