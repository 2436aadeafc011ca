/*
 * Switches the change-email screen between its two panels as the view model's EmailState changes.
 * INPUT_EMAIL shows the email panel and wires the send button to ChangeEmailClickListener with tag
 * 2. VERIFY_CODE shows the code panel, clears the old code and wires the continue button to tag 0.
 * Each state change attaches a fresh listener, replacing the previous one. A null or any other
 * state changes nothing.
 */
package com.belvenix.app.ui.settings.email.changeemail

import android.graphics.Color

import androidx.core.view.isGone
import androidx.lifecycle.Observer

import util.ParcelReader

import com.belvenix.app.ui.settings.email.EmailState

import dmw.mangacat.app.R

class EmailStateObserver(private val fragment: ChangeEmailFragment) : Observer<Any?> {
    override fun onChanged(emailState: Any?) {
        // The value is cast to a nullable EmailState, so null falls through to the empty else
        // branch.
        when (emailState as EmailState?) {
            EmailState.INPUT_EMAIL -> {
                // The panels are swapped only when the input panel is hidden, so the initial
                // INPUT_EMAIL on an already visible panel does no show or hide.
                if (fragment.mInputEmailRoot.root.isGone) {
                    fragment.showEmailInput(fragment.mInputEmailRoot.root)
                    fragment.hideVerifyCode(fragment.mVerifyCodeRoot.root)
                }
                fragment.mInputEmailRoot.editCurrentEmail.requestFocus()
                fragment.mInputEmailRoot.btnSendCode.isClickable = true
                // The button is enabled only if both fields already hold text at the moment the
                // state arrives. For example, an empty current email field leaves it disabled.
                fragment.mInputEmailRoot.btnSendCode.isEnabled =
                    fragment.mInputEmailRoot.editNewEmail.text.toString().isNotEmpty() &&
                            fragment.mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
                fragment.mInputEmailRoot.btnSendCode.setOnClickListener(
                    ChangeEmailClickListener(fragment, 2)
                )
            }

            EmailState.VERIFY_CODE -> {
                fragment.showVerifyCode(fragment.mVerifyCodeRoot.root)
                fragment.hideEmailInput(fragment.mInputEmailRoot.root)
                fragment.mVerifyCodeRoot.editEmailCode.requestFocus()
                fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                // Clearing the field keeps a code from an earlier attempt from carrying into this
                // one.
                fragment.mVerifyCodeRoot.editEmailCode.text?.clear()
                fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                    Color.parseColor("#FFFF6666")
                )
                fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                    Color.parseColor("#FFFF6666")
                )
                // The description shows the masked form of the newEmail that the send click
                // stored.
                fragment.mVerifyCodeRoot.verifyCodeDes.text =
                    fragment.getString(
                        R.string.email_verify_code_des,
                        ParcelReader.maskEmail(fragment.newEmail)
                    )
                fragment.mVerifyCodeRoot.btnContinue.setOnClickListener(
                    ChangeEmailClickListener(fragment, 0)
                )
            }

            else -> {}
        }
    }
}
