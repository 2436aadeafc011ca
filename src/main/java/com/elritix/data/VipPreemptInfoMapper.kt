/*
 * Builds a VipPreemptInfo from the model's currentTime, userRegTime and startChapterRatio, passed
 * by position in that order.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import pc.VipPreemptInfo

object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {

    override fun invoke(it: VipPreemptInfoModel): VipPreemptInfo {
        return VipPreemptInfo(it.currentTime, it.userRegTime, it.startChapterRatio)
    }

}
