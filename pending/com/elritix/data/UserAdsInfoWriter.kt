/*
 * Persists a UserVipOwnerModel as given, through the user DAO's insertUserVipOwner, with no
 * mapping step.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVipOwnerModel

internal class UserAdsInfoWriter(private val repository: UserDataRepository) : (UserVipOwnerModel) -> Unit {

    override fun invoke(userInfoModel: UserVipOwnerModel) {
        repository.dataSource.userDao.insertUserVipOwner(userInfoModel)
    }
}
