/*
 * Turns a fan ranking response into a BookRewardRanking, converting each reward through
 * ModelMapper and copying myRank and total unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.FanRanksListModel
import pc.BookRewardRanking
import com.google.android.play.core.appupdate.ModelMapper

internal object BookRewardRankingMapper : (FanRanksListModel) -> BookRewardRanking {
    override fun invoke(response: FanRanksListModel) = response.run {
        BookRewardRanking(rewards.map { ModelMapper.toBookReward(it) }, myRank, total)
    }
}
