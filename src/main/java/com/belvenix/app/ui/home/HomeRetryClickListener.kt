/*
 * The retry button hides the status view, re-enables paging and reloads the view model the same
 * way pull-to-refresh does, but leaves the spinner and controller alone. Last, it reports the
 * click to Sensors Data tracking.
 */
package com.belvenix.app.ui.home

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeRetryClickListener(
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mStateHelper.hideStatus()

        fragment.loadMoreListener.setHasMoreData(true)
        with(fragment.homeViewModel) {
            onCleared()
            tagBooksCache.clear()
            requestHomeData(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
