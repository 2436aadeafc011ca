/*
 * Handles both clicks of the sub-recommendation screen, choosing by the action code it was built
 * with: 0 hides the status view and asks the fragment's view model to reload, and any other value
 * finishes the activity with its exit transition.
 */
package com.belvenix.app.ui.home.recommend

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SubRecommendClickListener(
    private val fragment: SubRecommendFragment,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 retries; the toolbar's 1 and any other code close the screen, and both branches
        // report the click to the Sensors tracker.
        when (action) {
            // Retry loading the recommendation
            0 -> {
                with(fragment) {
                    mStateHelper.hideStatus()
                    mViewModel.requestSubRecommend()
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Toolbar navigation: close the screen
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
