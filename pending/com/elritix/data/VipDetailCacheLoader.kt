/*
 * Loads the current user's cached VIP detail and maps it to UserVipDetail, or returns null when
 * the store has none.
 */
package com.elritix.data

import domain.UserVipDetail
import mapper.toVipDetail

internal class VipDetailCacheLoader(
    private val repository: UserDataRepository
) : () -> UserVipDetail? {

    override fun invoke(): UserVipDetail? {
        val key = "vip_detail_info:user:${repository.dataSource.userId()}"
        return repository.dataSource.cacheStore.getUserVipOwner(key)?.toVipDetail()
    }
}
