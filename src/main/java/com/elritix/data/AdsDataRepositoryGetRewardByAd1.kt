package com.elritix.data

import app.model.AdReward
import com.elritix.data.network.model.AdRewardModel

/**
 * Returns the AdReward of the incoming model's values.
 */
internal object AdsDataRepositoryGetRewardByAd1 : (AdRewardModel) -> AdReward {
    override fun invoke(it: AdRewardModel): AdReward {
        return AdReward(it.code, it.desc, it.reward, it.propsReward, it.msg, it.isUpdateVersion, it.page, it.showBookNum)
    }
}
