/*
 * Maps a network VIP info detail model to the domain VipInfoDetail solely through the
 * toVipInfoDetail extension from the mapper package.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import domain.VipInfoDetail
import mapper.toVipInfoDetail

internal object VipInfoDetailMapper : (UserVIPInfoDetailModel) -> VipInfoDetail {

    override fun invoke(userVIPInfoDetailModel: UserVIPInfoDetailModel): VipInfoDetail {
        return userVIPInfoDetailModel.toVipInfoDetail()
    }
}
