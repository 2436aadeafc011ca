/*
 * Routes clicks by an integer code: 0 casts the target to MainActivity and completes the in-app
 * update, and any other code casts it to the reward dialog and dismisses it; both then record the
 * click for analytics.
 */
package com.belvenix.app.ui.main

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val main = target as MainActivity
                main.updateObserver.completeUpdate2()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val dialog = target as VipDailyRewardSuccessfulDialog
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
