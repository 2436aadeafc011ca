/*
 * Loads a book's share card through ProfileDataRepository on the Application's store and checks
 * its title and the end of its link. It then asks for a book id the server does not know and
 * expects a ResolvedErrorException carrying 404.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A book's share card through the profile repository on the Application's store. */
@RunWith(RobolectricTestRunner::class)
class ProfileDataRepositoryTest {
    @Test
    fun shareInfoOfABookIsLoadedAndAMissingBookIsTheServersError() {
        val repository = ProfileDataRepository(Injection.store)
        val share = repository.getShareInfo(101, 1).blockingGet()
        assertEquals("The Lantern Keeper", share.title)
        assertTrue(share.link.endsWith("book/101"))

        // await blocks until the Single ends, and single() fails the test unless exactly one error
        // was recorded.
        val error = repository.getShareInfo(999999, 1).test().await().errors().single()
        assertEquals(404, (error as ResolvedErrorException).code)
    }
}
