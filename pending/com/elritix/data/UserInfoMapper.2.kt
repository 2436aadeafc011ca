/*
 * Converts one stored user entity to a UserInfo by delegating to d_2.X0.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import domain.UserInfo
import entity.UserEntity

internal object UserInfoMapper : (UserEntity) -> UserInfo {

    override fun invoke(userEntity: UserEntity): UserInfo {
        return d_2.X0(userEntity)
    }
}
