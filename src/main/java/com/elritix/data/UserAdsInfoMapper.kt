/*
 * Turns a UserVipOwnerModel into a UserVipDetail through mapUserVipDetail, while UserAdsInfoWriter
 * stores the same model unmapped.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import domain.UserVipDetail
import mapper.mapUserVipDetail

internal object UserAdsInfoMapper : (UserVipOwnerModel) -> UserVipDetail {

    override fun invoke(model: UserVipOwnerModel): UserVipDetail {
        return model.mapUserVipDetail()
    }
}
