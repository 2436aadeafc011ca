package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import pc.VipInfoDetail
import wb.toVipInfoDetail

/**
 * Delegates the whole conversion to toVipInfoDetail.
 */
object VipInfoDetailMapper : (UserVIPInfoDetailModel) -> VipInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): VipInfoDetail {
        return it.toVipInfoDetail()
    }

}
