/*
 * Saves a VipPreemptInfoModel in the cache store as a JSON string, serialized with the store's
 * Moshi instance.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

class VipPreemptInfoCacheWriter(
    private val repository: VipDataRepository, private val bookId: Int
) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(it: VipPreemptInfoModel) {
        val cacheStore = repository.dataSource.cacheStore
        // Stored as JSON under a per-book key
        val json = VipPreemptInfoModelJsonAdapter(cacheStore.provider.moshi()).toJson(it)
        // Each call overwrites the entry for this bookId; for book 12 the key is
        // vip_preempt_info_12.
        cacheStore.putString("vip_preempt_info_$bookId", json)
    }
}
