/*
 * Handles clicks on the discount screen, choosing the behavior by the action value. Action 0
 * finishes the hosting activity with its exit transition. Any other value re-requests the first
 * page and shows the loading view. Every click is reported to the analytics tracker.
 */
package com.belvenix.app.ui.home.discount

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DiscountClickListener(
    private val fragment: DiscountFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                fragment.mViewModel.requestDiscountList()
                fragment.binding.statusLayout.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
