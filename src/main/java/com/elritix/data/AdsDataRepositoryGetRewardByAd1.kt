package com.elritix.data

import app.model.AdReward
import com.elritix.data.network.model.AdRewardModel

/**
 * Returns a default AdReward; no field of the incoming model is read.
 */
internal object AdsDataRepositoryGetRewardByAd1 : (AdRewardModel) -> AdReward {
    override fun invoke(it: AdRewardModel): AdReward {
        return AdReward()
    }
}
