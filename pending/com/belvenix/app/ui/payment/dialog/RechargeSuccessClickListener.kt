/*
 * Handles a click on a recharge success dialog: it calls the dialog's z(false, false), then
 * reports the clicked view to the Sensors Data autotrack helper.
 */
package com.belvenix.app.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class RechargeSuccessClickListener(
	private val dialog: RechargeSuccessDialog,
	private val tag: Int,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		// Tag 0 and every other tag run the same two steps.
		when (tag) {

			0 -> {
						dialog.z(false, false)
						SensorsDataAutoTrackHelper.trackViewOnClick(view)
				}

			else -> {
						dialog.z(false, false)
						SensorsDataAutoTrackHelper.trackViewOnClick(view)
				}
		}
	}
}
