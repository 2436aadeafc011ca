/*
 * Checks that SystemDataRepository maps the version check into an AppVersionNew. It also checks
 * that saveChannel writes the channel to the cache store under sensors_channel. A later blank
 * channel must leave the saved value in place.
 */
package com.elritix.data

import app.model.AppVersionNew
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's version check and channel record, through the system repository on the Application's store. */
@RunWith(RobolectricTestRunner::class)
class SystemDataRepositoryTest {
    @Test
    fun versionCheckIsLoadedAndMapped() {
        val repository = SystemDataRepository(Injection.store)
        val version = repository.checkUpdateNew().blockingGet() as AppVersionNew
        assertEquals("1.0.0", version.version)
        assertEquals(1, version.versionCode)
    }

    @Test
    fun aBlankChannelIsNotRecorded() {
        val repository = SystemDataRepository(Injection.store)
        repository.saveChannel("play")
        // If the blank value were recorded, the read below would no longer return play.
        repository.saveChannel(" ")
        assertEquals("play", Injection.store.cacheStore.getString("sensors_channel", ""))
    }
}
