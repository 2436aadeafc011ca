/*
 * Handles taps in the second MultiTypeActionDialog layout, with the same codes as the first. Code
 * 0 dismisses the dialog and runs the confirm callback if one is set. Code 1 and any other code
 * run the dialog's action and report a popup click with type "2" when a detail is bound. Every tap
 * ends with a Sensors auto-tracking call.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import com.belvenix.app.ActiveItemRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

class Type2ButtonClickListener(private val dialog: MultiTypeActionDialog, private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.dismiss()
                (dialog.confirmCallback as ActiveItemRunnable?)?.onClick(v)
            }
            1 -> {
                // The action button (code 1) and the cover (code 2) behave identically.
                dialog.onActionClick(v)
                dialog.detail?.let {
                    SensorsAnalytics.trackPopupClick(it.id.toString(),"2",it.popPosition,it.eventId,it.groupId)
                }
            }
            else -> {
                dialog.onActionClick(v)
                dialog.detail?.let {
                    SensorsAnalytics.trackPopupClick(it.id.toString(),"2",it.popPosition,it.eventId,it.groupId)
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
