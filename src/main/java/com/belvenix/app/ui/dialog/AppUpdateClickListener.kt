/*
 * Routes a click on one of AppUpdateDialog's two buttons to that dialog's onNegative or onPositive
 * lambda, closes the dialog only when its _shouldDismiss is true, and then reports the click to
 * the Sensors Data autotrack helper.
 */
package com.belvenix.app.ui.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// index 0 handles the negative button, any other value the positive one
class AppUpdateClickListener(private val dialog: AppUpdateDialog, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.onNegative()
                if (dialog._shouldDismiss) dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                dialog.onPositive()
                if (dialog._shouldDismiss) dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
