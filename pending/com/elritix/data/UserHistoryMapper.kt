/*
 * Converts every stored user entity to a UserInfo with d_2.X0, keeping list order.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import domain.UserInfo
import entity.UserEntity

internal object UserHistoryMapper : (List<UserEntity>) -> List<UserInfo> {

    override fun invoke(list: List<UserEntity>): List<UserInfo> =
        list.map { d_2.X0(it) }
}
