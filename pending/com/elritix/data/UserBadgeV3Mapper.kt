/*
 * Performs the same conversion as UserBadgeMapper, passing a UserBadgeModel to mapUserBadge to get
 * a UserBadgeInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.UserBadgeModel
import domain.UserBadgeInfo
import mapper.mapUserBadge

internal object UserBadgeV3Mapper : (UserBadgeModel) -> UserBadgeInfo {

    override fun invoke(user: UserBadgeModel): UserBadgeInfo {
        return user.mapUserBadge()
    }
}
