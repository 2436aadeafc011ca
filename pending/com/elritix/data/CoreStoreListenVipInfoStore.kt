/*
 * Sets the store's autoRenewVip flag: true only when autoRenewing is set and p_2.i of skuId
 * returns false.
 */
package com.elritix.data

import model.UserVipOwner

internal class CoreStoreListenVipInfoStore constructor(
    private val coreStore: CoreStore
) : Function1<UserVipOwner, Unit> {
    override operator fun invoke(p1: UserVipOwner) {
        val isAutoRenew = p1.autoRenewing
        p1.toString()
        coreStore.autoRenewVip = p1.autoRenewing && !kotlin.text.p_2.i(p1.skuId)
    }
}
