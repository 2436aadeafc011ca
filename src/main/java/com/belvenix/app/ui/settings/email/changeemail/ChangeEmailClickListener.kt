/*
 * Handles the clicks of the change-email screen, with the tag choosing the action. Tag 1 goes back
 * and tag 2 checks the typed emails and asks the view model to send a code. Tag 0 submits the
 * typed code, and any other tag resends the code and restarts the countdown. Tag 2 stores newEmail
 * on the fragment, and tag 0 and the resend both read it, so they depend on a send having been
 * tried first. Results arrive through the view model's subjects and LiveData, not here.
 */
package com.belvenix.app.ui.settings.email.changeemail

import android.view.View

import util.ParcelReader

import dmw.mangacat.app.R

import group.deny.app.util.ToastUtils

class ChangeEmailClickListener(
    private val fragment: ChangeEmailFragment,
    private val tag: Int,
) : View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (tag) {
            1 -> fragment.activity?.onBackPressed()
            2 -> {
                // The typed current email must match the local part of the account's email
                if (fragment.mInputEmailRoot.editCurrentEmail.text.toString()
                        .trim() != fragment.currentEmail.substring(
                        0, fragment.currentEmail.indexOf("@")
                    )
                ) {
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_enter_email_incorrect)
                    )
                    fragment.mInputEmailRoot.editCurrentEmailContainer.setBackgroundResource(
                        R.drawable.bg_email_edit_error
                    )
                    // Returning here leaves the error background in place and sends no request.
                    return
                }
                val email = fragment.mInputEmailRoot.editNewEmail.text.toString().trim()
                if (ParcelReader.isValidEmail(email)) {
                    // This compares against the full account email, not its local part, so only an
                    // exact repeat of the whole address is rejected.
                    if (email == fragment.currentEmail) {
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.email_enter_same_new)
                        )
                        return
                    } else {
                        fragment.newEmail = email
                        // The progress shows and the button stops taking clicks so the send is not
                        // repeated while the request is pending. EmailStateObserver makes the
                        // button clickable again when the state returns to INPUT_EMAIL.
                        fragment.mInputEmailRoot.emailLoadingProgress.visibility =
                            android.view.View.VISIBLE
                        fragment.mInputEmailRoot.btnSendCode.isClickable = false
                        fragment.mInputEmailRoot.sendStatus.text =
                            fragment.getString(R.string.email_sending_code)
                        fragment.viewModel().sendBindEmailCode(fragment.newEmail, fragment.emailType)
                    }
                } else {
                    fragment.mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                }
            }

            0 -> {
                // The code is taken untrimmed, unlike the emails above.
                fragment.verifyCode = fragment.mVerifyCodeRoot.editEmailCode.text.toString()
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility =
                    android.view.View.VISIBLE
                fragment.mVerifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel().verifyEmailCodeFromChangEmail(fragment.newEmail, fragment.verifyCode)
            }

            else -> {
                // This reuses the newEmail stored by the last tag 2 click, so the code goes to the
                // same address.
                fragment.viewModel().sendBindEmailCode(fragment.newEmail, fragment.emailType)
                fragment.countDownTimer.start()
            }
        }
    }
}
