/*
 * Handles both buttons of the login-expired dialog. It picks the action by the index given at
 * construction, not by the button index that onClick receives. Index 0 starts LoginActivity with
 * request code 100, and the activity's onActivityResult handles the outcome. Any other index runs
 * the activity's route home. Each click is reported to analytics.
 */
package com.belvenix.app.ui.login

import android.content.DialogInterface
import android.content.Intent

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginExpiredClickListener(
    val activity: LoginExpiredAlertActivity,
    val buttonIndex: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // 0 is the positive button, anything else the negative one
        when (buttonIndex) {
            0 -> {
                activity.startActivityForResult(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    ), 100
                )
                SensorsDataAutoTrackHelper.trackDialog(di, i)
            }
            else -> {
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackDialog(di, i)
            }
        }
    }
}
