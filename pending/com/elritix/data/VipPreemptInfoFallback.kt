/*
 * Error handler for a Single: if a cached model was supplied, it recovers with a VipPreemptInfo
 * built from it, otherwise it fails again.
 */
package com.elritix.data

import ae.Single
import ae.SingleSource
import com.elritix.data.network.model.VipPreemptInfoModel
import pc.VipPreemptInfo

class VipPreemptInfoFallback(
    private val cache: VipPreemptInfoModel?
) : (Throwable) -> SingleSource<out VipPreemptInfo> {
    override operator fun invoke(it: Throwable): SingleSource<out VipPreemptInfo> {
        return if (cache != null) {
            Single.just(VipPreemptInfo(cache.items, cache.lastUid, cache.preemptExpire))
        } else {
            // Passes on the same Throwable, so downstream sees the original failure.
            Single.error(it)
        }
    }
}
