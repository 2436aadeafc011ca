/*
 * Routes clicks on the account-binding screen by type: email binding or change, going back, and
 * linking or unlinking each sign-in provider. For a provider row, the switch state decides the
 * path. A checked switch leads to showUnbindDialog with that provider's key. An unchecked switch
 * shows the loading dialog and asks authManager to log in with that provider. Every click is then
 * passed to the analytics tracker.
 */
package com.belvenix.app.ui.settings.account

import android.content.Intent
import android.view.View
import app.binding.BindAccountBinding
import com.belvenix.app.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.belvenix.app.ui.settings.email.changeemail.ChangeEmailActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import dmw.mangacat.app.wxapi.WXEntryActivity
import group.deny.snsauth.AuthType

class AccountSettingClickListener(
    val fragment: AccountSettingFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (type) {
                2 -> {
                    // Only a verified, non-empty email goes to ChangeEmailActivity. An unverified
                    // address, or no address, opens BindEmailOrForgotPwdActivity in bind mode
                    // through the type_key_code_type extra.
                    if (user.emailVerify && user.email.isNotEmpty()) {
                        requireContext().let {
                            it.startActivity(
                                Intent(
                                    it,
                                    ChangeEmailActivity::class.java
                                )
                            )
                        }
                    } else {
                        requireContext().let {
                            it.startActivity(
                                Intent(
                                    it,
                                    BindEmailOrForgotPwdActivity::class.java
                                ).apply { putExtra("type_key_code_type", "bind") })
                        }
                    }
                }
                0 -> {
                    activity?.onBackPressed()
                }
                3 -> {
                    // binding must be non-null and a BindAccountBinding here, or the !! or the
                    // cast throws.
                    with(binding!! as BindAccountBinding) {
                        if (facebookSwitch.isChecked) {
                            showUnbindDialog("facebook")
                        } else {
                            // The message is set before show, so the dialog opens with the linking
                            // text.
                            loadingDialog.setMessage(getString(R.string.account_linking))
                            loadingDialog.show()
                            authManager.login(AuthType.AUTH_TYPE_FACEBOOK)
                        }
                    }
                }
                4 -> {
                    with(binding!! as BindAccountBinding) {
                        if (googleSwitch.isChecked) {
                            showUnbindDialog("google")
                        } else {
                            loadingDialog.setMessage(getString(R.string.account_linking))
                            loadingDialog.show()
                            authManager.login(AuthType.AUTH_TYPE_GOOGLE)
                        }
                    }
                }
                1 -> {
                    with(binding!! as BindAccountBinding) {
                        // Type 1 has no else branch. An unchecked Apple switch does nothing here,
                        // whereas the other providers start a login.
                        if (appleSwitch.isChecked) {
                            showUnbindDialog("apple")
                        }
                    }
                }
                5 -> {
                    with(binding!! as BindAccountBinding) {
                        if (lineSwitch.isChecked) {
                            showUnbindDialog("line")
                        } else {
                            loadingDialog.setMessage(getString(R.string.account_linking))
                            loadingDialog.show()
                            authManager.login(AuthType.AUTH_TYPE_LINE)
                        }
                    }
                }
                else -> {
                    // Any unlisted type is the WeChat row. Its unbind key is wx_gzh, and linking
                    // opens WXEntryActivity with login set to true instead of going through
                    // authManager.
                    with(binding!! as BindAccountBinding) {
                        if (wechatSwitch.isChecked) {
                            showUnbindDialog("wx_gzh")
                        } else {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    WXEntryActivity::class.java
                                ).putExtra("login", true)
                            )
                        }
                    }
                }
            }
        }
        // The click is tracked after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
