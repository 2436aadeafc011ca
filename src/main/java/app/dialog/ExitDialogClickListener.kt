/*
 * Handles both buttons of ExitDialogFragment. Index 0 finishes the host's target when it is an
 * Activity, then dismisses; any other index only dismisses. Every click is then reported to the
 * Sensors Data auto-track helper.
 */
package app.dialog

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExitDialogClickListener(val dialog: ExitDialogFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                (dialog.host?.target as? android.app.Activity)?.finish()
                dialog.dismiss()
            }
            else -> {
                dialog.host
                dialog.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
