/*
 * Handles every button on the login screen, choosing the behaviour from the action code fixed at
 * construction. Code 0 opens the email login fragment over the activity content, and codes 2 to 4
 * start a third-party sign-in behind a loading dialog. Code 1 goes back, and any other code starts
 * the WeChat entry activity. Every click is then reported to the analytics click tracker.
 */
package com.belvenix.app.ui.login

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.belvenix.app.ui.login.email.LoginEmailFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import dmw.mangacat.app.wxapi.WXEntryActivity
import group.deny.snsauth.AuthType

// Click handler for the login screen buttons; action selects which button it serves.
class LoginClickListener(
    val fragment: LoginFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val show = fragment.showSkip.value
                val emailFragment = LoginEmailFragment().apply {
                    // Passes on the current skip visibility and wires the verify callback before
                    // the commit, so both are set before the fragment is attached.
                    arguments = bundleOf("show_skip" to show)
                    onVerifyCallback = fragment.properLoginEmailFragmentCallback(this)
                }
                fragment.requireActivity().supportFragmentManager.commit {
                    add(android.R.id.content, emailFragment, "LoginEmailFragment")
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    // Adding the fragment to the back stack under its tag lets back navigation
                    // remove the email fragment again.
                    addToBackStack("LoginEmailFragment")
                }
            }
            4 -> {
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                // The dialog is shown before startLogin so that it stays visible while the
                // provider sign-in runs.
                fragment.mLoadingDialog.show()
                fragment.authManager.value.startLogin(AuthType.AUTH_TYPE_GOOGLE)
                LoginFragment.authTypeToName(AuthType.AUTH_TYPE_GOOGLE)
            }
            3 -> {
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                fragment.mLoadingDialog.show()
                fragment.authManager.value.startLogin(AuthType.AUTH_TYPE_LINE)
                LoginFragment.authTypeToName(AuthType.AUTH_TYPE_LINE)
            }
            2 -> {
                fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
                fragment.mLoadingDialog.show()
                fragment.authManager.value.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
                LoginFragment.authTypeToName(AuthType.AUTH_TYPE_FACEBOOK)
            }
            1 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                val intent = Intent(fragment.requireContext(), WXEntryActivity::class.java)
                intent.putExtra("login", true)
                fragment.startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
