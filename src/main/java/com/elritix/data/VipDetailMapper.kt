/*
 * Maps a VIP owner response to UserVipDetail via mapper.toVipDetail, the function name
 * VipDetailCacheLoader also applies to cached data.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import domain.UserVipDetail
import mapper.toVipDetail

internal object VipDetailMapper : (UserVipOwnerModel) -> UserVipDetail {

    override fun invoke(userVipOwnerModel: UserVipOwnerModel): UserVipDetail {
        return userVipOwnerModel.toVipDetail()
    }
}
