/*
 * Handles clicks on the bind email or forgot password screen, choosing a branch by the action
 * number it was created with. EmailStateObserver attaches these listeners panel by panel. The
 * branches read input from the fragment's views and store email and pendingCode on the fragment.
 * They also disable the pressed button behind a progress indicator and call the view model. Click
 * tracking runs after whichever branch ran.
 */
package com.belvenix.app.ui.settings.email.bindemail

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import util.CommentReportResponse
import java.util.regex.Pattern

class ClickListener(val fragment: BindEmailOrForgotPwdFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // The code is kept on the fragment because setEmailPass later sends it again
                // together with the password.
                fragment.pendingCode = fragment.verifyCodeRoot.editEmailCode.text.toString()
                fragment.verifyCodeRoot.continueLoadingProgress.isVisible = true
                // Stays unclickable until VERIFY_CODE is observed again, where EmailStateObserver
                // makes it clickable.
                fragment.verifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.verifyEmailCode(
                    fragment.email,
                    fragment.codeType,
                    fragment.pendingCode
                )
            }
            2 -> {
                fragment.requireActivity().onBackPressed()
            }
            3 -> {
                fragment.viewModel.sendBindEmailCode(fragment.email, fragment.codeType)
                // Resend uses the email stored by action 5, and the countdown starts without
                // waiting for the request to finish.
                fragment.countDownTimer.start()
            }
            4 -> {
                fragment.inputEmailRoot.editEmail.text?.clear()
            }
            5 -> {
                val inputEmail = fragment.inputEmailRoot.editEmail.text?.toString().orEmpty()
                // Spaces around the address are dropped before checking and storing, so
                // verification, resends and the masked address all use the trimmed value.
                if (CommentReportResponse.isEmailAddress(inputEmail.trim())) {
                    fragment.email = inputEmail.trim()
                    fragment.inputEmailRoot.emailLoadingProgress.isVisible = true
                    fragment.inputEmailRoot.sendStatus.text = fragment.getString(R.string.email_sending_code)
                    fragment.inputEmailRoot.btnSendCode.isClickable = false
                    fragment.viewModel.sendBindEmailCode(fragment.email, fragment.codeType)
                } else {
                    // Invalid input only marks the field and shows a toast; no request is made.
                    fragment.inputEmailRoot.editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString( R.string.email_bind_email_invalid))
                }
            }
            0 -> {
                val inputPwd = fragment.setPwdRoot.editPwd.text.toString()
                // 6 to 16 characters, no CJK characters or whitespace, not only letters, only digits or only symbols
                val matcher = Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")
                    .matcher(inputPwd)
                if (matcher.matches()) {
                    fragment.setPwdRoot.completeLoadingProgress.isVisible = true
                    fragment.setPwdRoot.btnComplete.isClickable = false
                    // Sends the email from action 5 and the code stored by action 1.
                    fragment.viewModel.setEmailPass(fragment.email, fragment.pendingCode, inputPwd, fragment.codeType)
                } else {
                    fragment.setPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))
                }
            }
            else -> {
                // Action 6, and any number not matched above, toggles visibility. getInstance
                // returns a shared instance, so comparing with it tells whether the field is
                // currently masked.
                if (fragment.setPwdRoot.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.setPwdRoot.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Moves the cursor after the last character once the transformation method has
                    // been swapped.
                    fragment.setPwdRoot.editPwd.setSelection(fragment.setPwdRoot.editPwd.text.toString().length)
                    fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    fragment.setPwdRoot.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.setPwdRoot.editPwd.setSelection(fragment.setPwdRoot.editPwd.text.toString().length)
                    fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }
        }
        // Reached after every branch, including rejected input.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
