/*
 * Routes a click to one of several unrelated targets picked by an integer code. The target is held
 * untyped and cast to the class that code expects, so a wrong pairing of target and code fails
 * with a ClassCastException on the click itself. Codes 0 and 1 dismiss a dialog and then run its
 * callback. Code 2 finishes the activity hosting an interstitial fragment, code 3 hides a
 * highlight overlay, and any other code hands the target and view to LoginButton.e.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import com.belvenix.app.ActiveItemRunnable
import com.linecorp.linesdk.widget.LoginButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.ad.interstitial.InterstitialAdFragment as InterstitialFragment
import group.deny.highlight.HighlightController

class ActionDialogClickListener(private val view:Any,private val type:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val dialog = view as Type4ActionDialog
                // Dismissing first means the callback runs after the dialog is closed. The
                // nullable cast skips a null callback, but a non-null callback of another type
                // throws.
                dialog.dismiss()
                (dialog.confirmCallback as ActiveItemRunnable?)?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val dialog = view as DialogType6
                dialog.dismiss()
                dialog.listener?.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val fragment = (view as InterstitialFragment)
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3-> {
                val highlight = (view as HighlightController)
                // The overlay is hidden only while shown, so a second tap does nothing.
                if (highlight.isShown){
                    highlight.hide()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Codes outside 0..3 make no auto-tracking call here.
                LoginButton.e(view as LoginButton, v)
            }
        }

    }
}
