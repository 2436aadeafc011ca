/*
 * Handles the broadcast that reports a WeChat login result to a LoginFragment. On success it shows
 * the signing-in dialog and passes the returned code to the view model; otherwise it dismisses the
 * dialog.
 */
package com.belvenix.app.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import dmw.mangacat.app.R

class WeChatLoginReceiver(val fragment: LoginFragment): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.getBooleanExtra("result", false)) {
            fragment.mLoadingDialog.setMessage(fragment.getString(R.string.sign_in_signing))
            fragment.mLoadingDialog.show()
            // A success without a code leaves the dialog showing.
            intent.getStringExtra("code")?.let {
                fragment.viewModel.doWeChatLogin(it)
            }
        } else {
            fragment.mLoadingDialog.dismiss()
        }
    }
}
