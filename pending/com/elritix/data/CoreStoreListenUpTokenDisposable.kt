/*
 * Copies a user entity into the core store: the token goes to the field and the token store, then
 * user info and uid are set, and old registrations clear the new-user flag.
 */
package com.elritix.data

import app.book.entity.UserEntity

internal class CoreStoreListenUpTokenDisposable constructor(
    private val coreStore: CoreStore
) : Function1<UserEntity, Unit> {
    override operator fun invoke(p1: UserEntity) {
        coreStore.token = p1.token
        // A null token is saved as an empty string.
        coreStore.tokenStore.saveToken(p1.token ?: "")
        coreStore.userInfo = com.facebook.appevents.cloudbridge.c_2.u(p1)
        coreStore.uid = p1.uid
        if (p1.vipLevel == 9) {
            val vipState = p1.vipExpiredTime.compareTo(System.currentTimeMillis() / 1000)
        }
        // 604800000 ms is one week; older registrations are no longer new users
        val oneWeekAgoSec = (System.currentTimeMillis() - 604800000L) / 1000
        if (p1.regTime < oneWeekAgoSec) coreStore.prefs.setBoolean("is_new_user", false)
    }
}
