/*
 * Converts a network daily-reward model into a VipDailyRewards value by copying four fields as
 * they are.
 */
package com.elritix.data

import com.elritix.data.network.model.VipDailyRewardsModel
import pc.VipDailyRewards

object VipDailyRewardsMapper : (VipDailyRewardsModel) -> VipDailyRewards {
    override fun invoke(it: VipDailyRewardsModel): VipDailyRewards {

        // Two fields are renamed here: expireTimeInfo becomes expireTime and vipDailyRewards
        // becomes dtVipDailyRewardInfo.
        return VipDailyRewards(
            takeReward = it.takeReward,
            isValid = it.isValid,
            expireTime = it.expireTimeInfo,
            dtVipDailyRewardInfo = it.vipDailyRewards
        )
    }
}
