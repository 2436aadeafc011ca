/*
 * Dispatches clicks on NotificationFragment's views by action code, reporting each handled click
 * to Sensors Data analytics afterwards. Code 0 runs the activity's back handling, 1 and 2 retry
 * loading, and 3, 4, 5 and all other codes launch the fragment's activity-result launcher with an
 * intent from createIntent.
 */
package com.belvenix.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationFragmentClickListener(private val fragment: NotificationFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1, 2 -> {
                // Hides the status view, then clears the view model's disposables before reloading
                // with false, the same sequence the refresh callback runs.
                fragment.mStateHelper.hideStatus()
                fragment.viewModel.disposables.clear()
                fragment.viewModel.loadMessages(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(1))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(3))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                fragment.registerForActivityResult.launch(fragment.createIntent(4))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Every code not listed above, not just 6, launches createIntent(5).
                fragment.registerForActivityResult.launch(fragment.createIntent(5))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
