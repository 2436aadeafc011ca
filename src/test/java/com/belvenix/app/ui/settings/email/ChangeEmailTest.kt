/*
 * Follows the real navigation into the change flow. Each tap's started intent is taken from the
 * previous activity's shadow and used to build the next activity: settings, then account settings,
 * then ChangeEmailActivity. The account screen must show an address (text containing @) before its
 * email row is tapped. The change screen then takes the current address, the new address and the
 * code mailed to the new one. Once the screen finishes, the test checks the server's user info.
 */
package com.belvenix.app.ui.settings.email

import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import apistandin.withMail
import com.belvenix.app.ui.settings.SettingsActivity
import com.belvenix.app.ui.settings.SettingsFragment
import com.belvenix.app.ui.settings.account.AccountSettingActivity
import com.belvenix.app.ui.settings.account.AccountSettingFragment
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailFragment
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings -> account settings -> the email row of a user with an email opens the change screen; the code
 * mailed to the new address makes it the user's email at the stand-in and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest {
    @Test
    fun theCodeMailedToTheNewAddressMakesItTheUsersEmail() {
        signInByMail("reader-change@example.com")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .binding.accountSettings.let(::tap)
        // The account screen is built from the intent the settings tap started, as the system
        // would build it.
        val account = Robolectric.buildActivity(AccountSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val accountScreen = account.supportFragmentManager.fragments.filterIsInstance<AccountSettingFragment>().single()
        // Waits until the account screen has loaded an address into its email label.
        waitFor { accountScreen.binding.emailText.text.toString().takeIf { "@" in it } }
        tap(accountScreen.binding.bindEmail)
        val intent = shadowOf(account).nextStartedActivity
        // For a user who has an email, the row starts ChangeEmailActivity.
        assertEquals(ChangeEmailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>().single()
        // The change screen's currentEmail must be loaded before the form is filled.
        waitFor { screen.currentEmail.takeIf { it.isNotEmpty() } }

        withMail { mailedCode ->
            screen.mInputEmailRoot.editCurrentEmail.setText("reader-change")
            screen.mInputEmailRoot.editNewEmail.setText("reader-changed@example.com")
            tap(screen.mInputEmailRoot.btnSendCode)
            // The code is read from the mail sent to the new address, not the current one.
            val code = mailedCode("reader-changed@example.com")
            // Here the view model is reached through a function, viewModel(), while the bind
            // screen exposes a property.
            waitFor { screen.viewModel().emailState.value.takeIf { it == EmailState.VERIFY_CODE } }
            waitFor { screen.mVerifyCodeRoot.root.takeIf { it.translationX == 0f } } // it slides in
            screen.mVerifyCodeRoot.editEmailCode.setText(code)
            tap(screen.mVerifyCodeRoot.btnContinue)
        }
        waitFor { activity.isFinishing.takeIf { it } }
        // The new address is read back from the server, not from the screen, so the test only
        // passes if the change was stored.
        assertEquals("reader-changed@example.com", Injection.store.networkStore.api.getUserInfo().blockingGet().email)
    }
}
