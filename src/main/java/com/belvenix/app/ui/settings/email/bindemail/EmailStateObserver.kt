/*
 * Switches the screen between its three panels, for entering the email, entering the code and
 * setting a password, whenever the view model's state changes. Each state slides its panel in and
 * moves or hides the others. It then resets that panel's input and button state and attaches fresh
 * ClickListener instances for its buttons. The continue and complete buttons, which ClickListener
 * makes unclickable while a request runs, become clickable again here.
 */
package com.belvenix.app.ui.settings.email.bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.belvenix.app.ui.settings.email.EmailState
import dmw.mangacat.app.R
import util.CommentReportResponse

class EmailStateObserver(val fragment: BindEmailOrForgotPwdFragment) : Observer<EmailState?> {
    override fun onChanged(state: EmailState?) {
        when (state) {
            EmailState.INPUT_EMAIL -> {
                // Animates only when the email panel is hidden, so a repeated INPUT_EMAIL just
                // refreshes the text, button and listeners.
                if (fragment.inputEmailRoot.root.isGone) {
                    fragment.enterFromLeft(fragment.inputEmailRoot.root)
                    // Whichever later panel is showing slides out. If the code panel is not
                    // visible, the password panel is the one told to leave.
                    if (fragment.verifyCodeRoot.root.isVisible) {
                        fragment.exitToRight(fragment.verifyCodeRoot.root)
                    } else {
                        fragment.exitToRight(fragment.setPwdRoot.root)
                    }
                }
                fragment.inputEmailRoot.bindEmailDes.text = fragment.getString(R.string.email_enter_your_email_des)
                fragment.inputEmailRoot.clearText.setOnClickListener(ClickListener(fragment, 4))
                // Reflects only the text present when the state arrives; later edits to the field
                // are not handled here.
                fragment.inputEmailRoot.btnSendCode.isEnabled = !fragment.inputEmailRoot.editEmail.text.isNullOrEmpty()
                fragment.inputEmailRoot.btnSendCode.setOnClickListener(ClickListener(fragment, 5))
            }
            EmailState.VERIFY_CODE -> {
                fragment.enterFromRight(fragment.verifyCodeRoot.root)
                fragment.exitToLeft(fragment.inputEmailRoot.root)
                // Hidden without animation, as only the email panel is slid out.
                fragment.setPwdRoot.root.isGone = true
                fragment.verifyCodeRoot.btnContinue.isClickable = true
                fragment.verifyCodeRoot.editEmailCode.requestFocus()
                // Clears any earlier entry, so each visit to this panel starts with an empty code
                // field.
                fragment.verifyCodeRoot.editEmailCode.text?.clear()
                fragment.verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                fragment.verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                // Shows fragment.email masked, so it must already hold the address stored by
                // ClickListener action 5.
                fragment.verifyCodeRoot.verifyCodeDes.text = fragment.getString(
                    R.string.email_verify_code_des,
                    CommentReportResponse.maskEmail(fragment.email)
                )
                fragment.verifyCodeRoot.btnContinue.setOnClickListener(ClickListener(fragment, 1))
            }
            EmailState.SETTING_PASSWORD -> {
                fragment.enterFromRight(fragment.setPwdRoot.root)
                fragment.exitToLeft(fragment.verifyCodeRoot.root)
                fragment.inputEmailRoot.root.isGone = true
                fragment.setPwdRoot.btnComplete.isClickable = true
                // Only codeType "bind" shows the description and the set-password title. Any other
                // type gets the new-password title, with the description hidden.
                if (fragment.codeType == "bind") {
                    fragment.setPwdRoot.setPwdDes.isVisible = true
                    fragment.setPwdRoot.setPwdTitle.text = fragment.getString(R.string.email_set_pwd)
                } else {
                    fragment.setPwdRoot.setPwdDes.isVisible = false
                    fragment.setPwdRoot.setPwdTitle.text = fragment.getString(R.string.email_set_new_pwd)
                }
                fragment.setPwdRoot.editPwd.requestFocus()
                fragment.setPwdRoot.editPwd.text?.clear()
                // Field and icon are reset to the masked state together, so ClickListener's toggle
                // starts from a matching pair.
                fragment.setPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                fragment.setPwdRoot.pwdSwitch.setOnClickListener(ClickListener(fragment, 6))
                fragment.setPwdRoot.btnComplete.setOnClickListener(ClickListener(fragment, 0))
            }
            else -> {}
        }
    }
}
