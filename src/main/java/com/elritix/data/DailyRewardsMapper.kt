/*
 * Builds a DailyReward from the model's reward and premiumName, passed by position in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.DailyRewardsModel
import pc.DailyReward

object DailyRewardsMapper : (DailyRewardsModel) -> DailyReward {
    override fun invoke(it: DailyRewardsModel): DailyReward {
        return DailyReward(it.reward, it.premiumName)
    }
}
