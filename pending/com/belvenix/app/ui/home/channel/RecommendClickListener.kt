/*
 * Handles taps on the channel recommend fragment's action views. Index 0 retries the load, and any
 * other index closes the host activity.
 */
package com.belvenix.app.ui.home.channel

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendClickListener(val fragment: ChannelRecommendFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Retry path: the loading state is shown first. The controller's has-more-data
                // flag is set to true before the request restarts.
                fragment.mStateHelper.showLoading()
                fragment.getController().setHasMoreData(true)
                fragment.viewModel.requestChannelRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
