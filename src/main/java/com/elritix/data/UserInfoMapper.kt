/*
 * Converts a UserModel into the domain UserInfo by delegating to the mapUser extension.
 */
package com.elritix.data

import com.elritix.data.network.model.UserModel
import domain.UserInfo
import mapper.mapUser

internal object UserInfoMapper : (UserModel) -> UserInfo {

    override fun invoke(user: UserModel): UserInfo {
        return user.mapUser()
    }
}
