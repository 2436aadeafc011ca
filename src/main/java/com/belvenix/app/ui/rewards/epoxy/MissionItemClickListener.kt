/*
 * Routes clicks for a MissionCheckInItem by action id: 0 calls checkInListener with the sign
 * unless checkInStatus is 2, and any other id calls checkRuleListener. Every click is then
 * reported to SensorsDataAutoTrackHelper.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MissionItemClickListener(val item: MissionCheckInItem, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                if (item.sign.checkInStatus == 2) {
                    // No action in this state
                } else {
                    item.checkInListener?.invoke(item.sign)
                }
            }
            else -> {
                item.checkRuleListener?.invoke()

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
