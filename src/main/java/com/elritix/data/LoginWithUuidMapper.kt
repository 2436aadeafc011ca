/*
 * Maps an AuthModel to UserInfo from its user alone, so the token is not carried over.
 */
package com.elritix.data

import com.elritix.data.network.model.AuthModel
import domain.UserInfo
import com.google.android.play.core.appupdate.ModelMapper

private object LoginWithUuidMapper : (AuthModel) -> UserInfo {
    override fun invoke(it: AuthModel): UserInfo = ModelMapper.toUserInfo(it.user)
}
