/*
 * Signs a reader in by mail, then logs the same account in again with a fresh mailed code, so the
 * first session is expected to be ended. Opening SubscribeRecordActivity makes the app send a
 * request, and the test waits for it to start LoginExpiredAlertActivity and set
 * Injection.store.tokenExpired. It then builds that alert from the captured intent, taps the
 * dialog's positive button, and waits until the alert starts LoginActivity for a result.
 */
package com.belvenix.app.ui.login

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import apistandin.withMail
import com.belvenix.app.ui.subscribe.record.SubscribeRecordActivity
import com.elritix.data.AuthDataRepository
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A login ended by a sign-in to the same account elsewhere: the stand-in answers the app's next request with the
 * expired code, and the app opens its login-expired alert, whose button leads to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginExpiredTest {
    @Test
    fun anExpiredLoginOpensTheAlertWhichLeadsToLogin() {
        val app = RuntimeEnvironment.getApplication()
        val email = "reader-expired@example.com"
        signInByMail(email)
        // the same account signs in on another device
        withMail { mailedCode ->
            AuthDataRepository(Injection.store).sendNoLoginCode(email, "login").test()
            // The result is thrown away, because only the second login on the server side matters
            // to the test.
            Injection.store.networkStore.api.emailCodeLogin(email, mailedCode(email)).blockingGet()
        }

        // setup() drives the activity through create, start and resume, so its first request goes
        // out with the old session.
        Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup()
        // nextStartedActivity removes each intent it returns, so starts of other activities are
        // used up and skipped; the block yields null until the alert's intent turns up.
        val alert = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LoginExpiredAlertActivity::class.java.name } }
        // The flag must already be set by the time the alert has been started.
        assertTrue(Injection.store.tokenExpired)
        // Built from the captured intent, so the alert gets the extras the app gave it.
        val screen = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, alert).setup().get()
        // The cast fails if the latest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The start is read from the alert activity's own shadow, so LoginActivity must be started
        // for a result by the alert itself.
        waitFor { shadowOf(screen).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == LoginActivity::class.java.name } }
    }
}
