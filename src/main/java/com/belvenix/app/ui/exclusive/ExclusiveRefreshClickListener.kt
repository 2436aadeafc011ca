/*
 * Tapping refresh shows loading, re-enables load-more, cancels pending requests, empties the items
 * and requests fresh data.
 */
package com.belvenix.app.ui.exclusive

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExclusiveRefreshClickListener(val fragment: ExclusiveFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.mStateHelper.showLoading()
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.viewModel()
        viewModel.cancelRequests()
        viewModel.items.clear()
        viewModel.requestData(true)
        // The click is reported only after the reload has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
