/*
 * Maps a network VIPInfoModel to the domain VipInfo through the toVipInfo extension, which
 * VipInfoCacheLoader also uses.
 */
package com.elritix.data

import com.elritix.data.network.model.VIPInfoModel
import domain.VipInfo
import mapper.toVipInfo

internal object VipInfoMapper : (VIPInfoModel) -> VipInfo {

    override fun invoke(vipInfoModel: VIPInfoModel): VipInfo {
        return vipInfoModel.toVipInfo()
    }
}
