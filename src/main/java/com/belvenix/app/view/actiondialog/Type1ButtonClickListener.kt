/*
 * Handles taps in the first MultiTypeActionDialog layout by button code. Code 0 dismisses the
 * dialog and runs its confirm callback if one is set. Code 1 and any other code run the dialog's
 * action and, when a detail is bound, report a popup click with type "2". Every tap is also sent
 * to Sensors auto-tracking.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import com.belvenix.app.ActiveItemRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

class Type1ButtonClickListener(private val dialog: MultiTypeActionDialog, private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // A null callback is skipped by the nullable cast, and the dialog is already
                // closed when a callback runs.
                dialog.dismiss()
                (dialog.confirmCallback as ActiveItemRunnable?)?.onClick(v)
            }
            1 -> {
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
