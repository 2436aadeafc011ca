/*
 * Saves a VIP detail response to the user DAO and as Moshi JSON in the cache store under the given
 * key, then signals user_detail_vip_info.
 */
package com.elritix.data

import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter

internal class VipDetailCacheWriter(
    private val repository: UserDataRepository,
    private val key: String
) : (UserVipOwnerModel) -> Unit {

    override fun invoke(userVipOwnerModel: UserVipOwnerModel) {
        repository.dataSource.userDao.saveVipDetail(userVipOwnerModel)
        repository.dataSource.cacheStore.run {
            putString(key, UserVipOwnerModelJsonAdapter(this.moshiHolder.moshi()).toJson(userVipOwnerModel))
        }
        // Sent only after both writes.
        ChangeNotifier.notifyChanged("user_detail_vip_info")
    }
}
