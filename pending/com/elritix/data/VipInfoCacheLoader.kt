/*
 * Reads the current user's VIP info JSON from the cache store and parses it into VipInfo with
 * Moshi.
 */
package com.elritix.data

import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import domain.VipInfo
import mapper.toVipInfo

internal class VipInfoCacheLoader(
    private val repository: UserDataRepository
) : () -> VipInfo? {

    override fun invoke(): VipInfo? {
        // For user id 7, the key is vip_info:user:7.
        val key = "vip_info:user:${repository.dataSource.userId()}"
        val cacheStore = repository.dataSource.cacheStore
        val json = cacheStore.getString(key, "")
        val adapter = VIPInfoModelJsonAdapter(cacheStore.moshiHolder.moshi())
        // Blank JSON skips parsing and returns null, as does a null result from fromJson.
        val vipInfoModel = if (json.isNotBlank()) adapter.fromJson(json) else null
        return vipInfoModel?.toVipInfo()
    }
}
