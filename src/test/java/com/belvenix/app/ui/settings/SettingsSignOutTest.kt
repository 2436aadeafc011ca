/*
 * Signs in, opens settings and taps the sign-out row. It then checks four things: the activity
 * started is MainActivity, settings is finishing, the injected current user id is 0, and the
 * server now answers a user-info request with HTTP 401.
 */
package com.belvenix.app.ui.settings

import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import com.belvenix.app.ui.main.MainActivity
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/** The settings screen's sign-out row: the login is cleared (the stand-in no longer knows the caller) and the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsSignOutTest {
    @Test
    fun signOutClearsTheLoginAndOpensTheMainScreen() {
        signInByMail("reader-settings@example.com")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // The sign-out row must be shown for a signed-in user before it is tapped.
        assertTrue(settings.binding.settingsLoginout.isShown)
        tap(settings.binding.settingsLoginout)

        // The next activity is started from the sign-out path, so its intent is polled for.
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(0, Injection.currentUserId())
        // ignoreElement drops the user value, so the Completable's blockingGet returns the
        // Throwable the call failed with, or null if it succeeded.
        val error = Injection.store.networkStore.api.getUserInfo().ignoreElement().blockingGet()
        assertTrue(error is HttpException && error.code() == 401)
    }
}
