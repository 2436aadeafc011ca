/*
 * Checks that the VIP detail from VipDataRepository fails with 401 while the shared store has an
 * empty token. It then registers a device account through a separate ApiClient and puts that token
 * on the store. With the token in place it expects a mapped UserVipOwner for a user without a
 * subscription.
 */
package com.elritix.data

import app.model.UserVipOwner
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.AuthUuidModel
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP detail loaded through its repository, on the store the Application builds. */
@RunWith(RobolectricTestRunner::class)
class VipDataRepositoryTest {
    @Test
    fun vipDetailNeedsASignedInUserAndIsMapped() {
        val store = Injection.store
        val repository = VipDataRepository(store)
        // The store is shared by the whole run: start signed out, and leave signed out.
        store.networkStore.updateToken("")

        // await waits for the Single to end, and single() requires exactly one error.
        val error = repository.getUserVipOwner().test().await().errors().single()
        assertEquals(401, (error as ResolvedErrorException).code)

        val auth = ApiClient().create(ApiService::class.java)
            .autoRegister(AuthUuidModel("test-device", System.currentTimeMillis() / 1000)).blockingGet()
        store.networkStore.updateToken(auth.token)
        val detail = repository.getUserVipOwner().blockingGet() as UserVipOwner
        assertEquals("Not subscribed", detail.desc)
        assertFalse(detail.opening)
        // Empties the token again so later tests on the shared store see no signed-in user.
        store.networkStore.updateToken("")
    }
}
