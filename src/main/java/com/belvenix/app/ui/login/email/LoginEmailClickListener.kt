/*
 * Handles clicks on the e-mail entry screen, with [type] choosing between going back, clearing the
 * address field, or checking the address and requesting a login code for it. Every path reports
 * the click to the analytics helper, including the invalid-address one.
 */
package com.belvenix.app.ui.login.email

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import dmw.mangacat.app.R

import group.deny.app.util.ToastUtils

import util.ParcelReader

/**
 * [type] 0 goes back, 1 clears the e-mail field, any other value requests a login code.
 */
class LoginEmailClickListener(
    val fragment: LoginEmailFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                // The field's text can be null, so the clear is a safe call.
                fragment.binding!!.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                val email = fragment.binding!!.editEmail.text.toString().trim()
                // An invalid address only shows a toast. Nothing is stored and no request is made.
                if (!ParcelReader.isValidEmail(email)) {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_bind_email_invalid)
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    fragment.email = email
                    // The spinner and the disabled button stay that way here, because the send
                    // result arrives later on sendCodeSubject or loginSubject.
                    fragment.binding!!.loginLoadingProgress.visibility = View.VISIBLE
                    fragment.binding!!.btnContinue.isClickable = false
                    fragment.viewModel.sendLoginEmailCode(email)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}
