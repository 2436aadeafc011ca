package com.elritix.data

import com.google.common.base.l_2
import io.reactivex.Single

class VipDataRepository(val coreStore: CoreStore) {

    fun getVIPDailyRewards() =
        coreStore.remote.api.pickVipDailyPremium()
            .map { it.toDomain() }
            .let { l_2.networkRequest(it) as Single<*> }

    fun getUserDailyRewards() =
        coreStore.remote.api.pickDailyPremium()
            .map { it.toDomain() }
            .let { l_2.networkRequest(it) as Single<*> }

    /** The VIP daily premium (what the workers read: reward, desc, hasReceived). */
    val vipDailyRewards get() = coreStore.remote.api.pickVipDailyPremium().map { it.toDomain() }

    /** The user's daily premium (reward, premiumName). */
    @get:JvmName("userDailyRewardsValue")
    val userDailyRewards get() = coreStore.remote.api.pickDailyPremium().map { it.toDomain() }

    /**
     * Reads the VIP owner from getImageUserInfo, unlike UserDataRepository, which uses
     * getUserVipOwner.
     */
    fun getUserVipOwner() =
        coreStore.remote.api.getImageUserInfo()
            .map { it.toDomain() }
            .let { l_2.networkRequest(it) as Single<app.model.UserVipOwner> }
}
