/*
 * Registers a new account through the shared store's API and puts its token on the network store.
 * It then checks that the user info call returns that account's nick. Next it signs out through
 * AuthDataRepository and expects the same call to fail with HTTP 401. The store comes from
 * Injection, so its token state is shared with every other test in the run.
 */
package com.elritix.data

import com.elritix.data.network.request.EmailPasswordModel
import group.deny.belvenix.injection.Injection
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The store that the Application builds at start sends the login token with its API calls, until sign-out. */
@RunWith(RobolectricTestRunner::class)
class CoreStoreTest {
    @Test
    fun loginTokenIsSentUntilTheUserIsCleared() {
        val store = Injection.store
        val api = store.networkStore.api
        val auth = api.emailRegister(EmailPasswordModel("store-test@example.com", "secret1", "Reader")).blockingGet()

        store.networkStore.updateToken(auth.token)
        assertEquals("Reader", api.getUserInfo().blockingGet().nick)

        // Signing out goes through the repository on the io thread, as the settings screen does.
        AuthDataRepository(store).logout().subscribeOn(Schedulers.io()).blockingAwait()
        // ignoreElement turns the Single into a Completable, and its blockingGet returns the error
        // instead of throwing it, or null if the call succeeded.
        val error = api.getUserInfo().ignoreElement().blockingGet()
        // The is-check also fails the test when the call succeeded and error is null.
        assertTrue(error is HttpException && error.code() == 401)
    }
}
