/*
 * Handles end-screen clicks by type: 0 goes back through the host activity, which must be an
 * EndActivity or the cast throws, and any other type reloads the view model and shows loading.
 * Both branches report the click for tracking.
 */
package com.belvenix.app.ui.reader.end

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EndFragmentClickListener(
        val fragment: EndFragment,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (fragment.requireActivity() as EndActivity).onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.viewModel.reload()
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
