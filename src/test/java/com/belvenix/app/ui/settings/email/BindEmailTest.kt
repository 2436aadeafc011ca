/*
 * Runs the bind flow of BindEmailOrForgotPwdFragment, selected by the type_key_code_type extra
 * "bind". The address is sent, the code mailed to it is typed into the verify step, and a password
 * completes the flow. Before typing, each step waits for the view model's EmailState and for that
 * step's panel to finish sliding in (translationX back to 0). The result is read back from the
 * server's user info.
 */
package com.belvenix.app.ui.settings.email

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import apistandin.signInByMail
import apistandin.tap
import apistandin.waitFor
import apistandin.withMail
import com.belvenix.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.belvenix.app.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import group.deny.belvenix.injection.Injection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The bind screen as account settings opens it (type "bind"): the address, the code mailed to it and a
 * password bind the address to the signed-in user at the stand-in and close the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BindEmailTest {
    @Test
    fun theMailedCodeAndAPasswordBindTheAddress() {
        signInByMail("reader-bind@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), BindEmailOrForgotPwdActivity::class.java)
            .putExtra("type_key_code_type", "bind")
        val activity = Robolectric.buildActivity(BindEmailOrForgotPwdActivity::class.java, intent).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<BindEmailOrForgotPwdFragment>().single()

        // withMail supplies mailedCode, which returns the code mailed to a given address. Every
        // step that needs the code runs inside this block.
        withMail { mailedCode ->
            screen.inputEmailRoot.editEmail.setText("reader-bound@example.com")
            tap(screen.inputEmailRoot.btnSendCode)
            val code = mailedCode("reader-bound@example.com")
            // The view model must reach VERIFY_CODE before the code field is used.
            waitFor { screen.viewModel.state.value.takeIf { it == EmailState.VERIFY_CODE } }
            waitFor { screen.verifyCodeRoot.root.takeIf { it.translationX == 0f } } // it slides in
            screen.verifyCodeRoot.editEmailCode.setText(code)
            tap(screen.verifyCodeRoot.btnContinue)
        }
        // Once the code is accepted, the flow moves on to SETTING_PASSWORD.
        waitFor { screen.viewModel.state.value.takeIf { it == EmailState.SETTING_PASSWORD } }
        // The password panel also slides in, so the wait holds until its translationX is back to 0
        // before typing.
        waitFor { screen.setPwdRoot.root.takeIf { it.translationX == 0f } }
        screen.setPwdRoot.editPwd.setText("lantern7")
        tap(screen.setPwdRoot.btnComplete)
        // The screen finishes itself when binding succeeds, and only then is the server's email
        // checked.
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals("reader-bound@example.com", Injection.store.networkStore.api.getUserInfo().blockingGet().email)
    }
}
