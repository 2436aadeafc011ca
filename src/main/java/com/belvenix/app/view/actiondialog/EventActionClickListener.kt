/*
 * Handles the two buttons of an EventActionDialog. Code 0 dismisses the dialog and runs the
 * confirm callback. Any other code dismisses it, logs the click to the Facebook logger and Sensors
 * analytics when a detail is bound, and then runs the dismiss callback.
 */
package com.belvenix.app.view.actiondialog

import android.view.View
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.SensorsAnalytics

class EventActionClickListener(private val dialog: EventActionDialog,private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.dismiss()
                // Both callbacks are dereferenced with !!, so each must be set before its button
                // can be tapped, or the click throws.
                dialog.confirmCallback!!.onClick(v)
            }
            else -> {
                dialog.dismiss()
                dialog.detail?.let {
                    val id = it.id.toString()
                    SensorsAnalytics.facebookLogger.logEvent(
                        bundleOf("position" to dialog.position, "event_id" to id),
                        "event_dialog_click"
                    )
                    // "2" is the popup type the single-item dialogs report; the book list dialog
                    // reports "1".
                    SensorsAnalytics.trackPopupClick(id,"2",it.popPosition,it.eventId,it.groupId)
                }
                dialog.dismissCallback!!.onClick(v)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
