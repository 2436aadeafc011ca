/*
 * Handles a click on one of NormalDialog's two buttons by running its onNegative or onPositive
 * lambda. Unlike AppUpdateClickListener, it then always dismisses the dialog before reporting the
 * click to the Sensors Data autotrack helper.
 */
package com.belvenix.app.ui.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// index 0 handles the negative button, any other value the positive one
class NormalClickListener(private val dialog: NormalDialog, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.onNegative()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                dialog.onPositive()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
