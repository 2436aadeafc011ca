/*
 * Converts a UserBadgeModel to a UserBadgeInfo by handing the whole conversion to mapUserBadge.
 */
package com.elritix.data

import com.elritix.data.network.model.UserBadgeModel
import domain.UserBadgeInfo
import mapper.mapUserBadge

internal object UserBadgeMapper : (UserBadgeModel) -> UserBadgeInfo {

    override fun invoke(user: UserBadgeModel): UserBadgeInfo {
        return user.mapUserBadge()
    }
}
