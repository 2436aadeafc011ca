/*
 * Writes a VIP info response as Moshi JSON under the caller's key, then signals user_vip_info.
 */
package com.elritix.data

import com.elritix.common.transform.ChangeNotifier
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter

internal class VipInfoCacheWriter(
    private val repository: UserDataRepository,
    private val key: String
) : (VIPInfoModel) -> Unit {

    override fun invoke(vipInfoModel: VIPInfoModel) {
        repository.dataSource.cacheStore.run {
            // VipInfoCacheLoader reads only the key vip_info:user:<userId>, so an entry under any
            // other key is invisible to it.
            putString(key, VIPInfoModelJsonAdapter(this.moshiHolder.moshi()).toJson(vipInfoModel))
        }
        ChangeNotifier.notifyChanged("user_vip_info")
    }
}
