/*
 * Opens account settings for a signed-in user and hands its auth manager a Google success callback
 * directly, so no real sign-in runs. The server refuses the link, and the screen must report that
 * in a toast. The whole run is wrapped in unhandledErrors, which collects errors that reached no
 * handler. The test then requires that none of them is an OnErrorNotImplementedException, the
 * error RxJava raises for a subscriber without an error handler.
 */
package com.belvenix.app.ui.settings.account

import apistandin.signInByMail
import apistandin.waitFor
import apistandin.unhandledErrors
import group.deny.snsauth.AuthType
import io.reactivex.exceptions.OnErrorNotImplementedException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The account settings screen: a link to Google that the server refuses (the stand-in binds none) is told in a toast. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest {
    @Test
    fun aRefusedLinkIsToldAndHandled() {
        signInByMail("reader-account-link@example.com")
        // an error no subscriber handles would end the app on a device
        val errors = unhandledErrors {
            val activity = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<AccountSettingFragment>().single()
            // as Google's sign-in answers the link row's sign-in
            screen.authManager.onSuccess!!.invoke(mapOf("token" to "google-code"), AuthType.AUTH_TYPE_GOOGLE)
            // Waiting for any toast keeps the block open until the refused request has been
            // handled.
            waitFor { ShadowToast.getTextOfLatestToast() }
        }
        assertEquals(emptyList<Throwable>(), errors.filterIsInstance<OnErrorNotImplementedException>())
    }
}
