/*
 * Looks up a UserVipOwnerModel in preferences under a key built by l_2.l from the store's uid and
 * a fixed prefix, then maps it.
 */
package com.elritix.data

import model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel

internal class CoreStoreListenVipInfoFetch constructor(
    private val coreStore: CoreStore
) : Function0<UserVipOwner?> {
    override operator fun invoke(): UserVipOwner? {
        val key = com.google.common.base.l_2.l(coreStore.uid, "vip_detail_info:user:")
        val model = coreStore.prefs.getObject<UserVipOwnerModel>(key)
        // A missing entry yields null without calling the mapper.
        return model?.let { com.google.android.play.core.appupdate.c_2.g0(it) }
    }
}
