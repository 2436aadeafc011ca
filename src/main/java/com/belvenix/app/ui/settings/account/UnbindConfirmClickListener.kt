/*
 * Handles both buttons of UnbindConfirmDialog: mode 0 is confirm and any other mode is cancel.
 * Confirm runs onConfirm and the pending unbind only while the cancel button shows. Both buttons
 * dismiss the dialog and report the click to the analytics helper.
 */
package com.belvenix.app.ui.settings.account

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UnbindConfirmClickListener(private val owner: UnbindConfirmDialog, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!owner.hideCancelButton) {
                    owner.onConfirm?.invoke()
                    val bind = owner.pendingPlatform
                    if (bind != null) {
                        (bind.b as AccountSettingFragment).mViewModel.unbindPlatform(bind.c as String)
                    }
                }

                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                owner.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
