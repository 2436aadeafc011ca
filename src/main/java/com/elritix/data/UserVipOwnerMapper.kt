/*
 * Wraps the toUserVipDetail extension as a function object that maps a UserVipOwnerModel to a
 * UserVipDetail.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel
import pc.UserVipDetail
import wb.toUserVipDetail

object UserVipOwnerMapper : (UserVipOwnerModel) -> UserVipDetail {
    override fun invoke(it: UserVipOwnerModel): UserVipDetail {
        return it.toUserVipDetail()
    }
}
