/*
 * Routes rewards-screen clicks by type. Type 0 goes back, type 1 hides the status view and reloads
 * the mission page, and any other value dismisses a RewardsDialogFragment. Every click is then
 * reported to the analytics tracker.
 */
package com.belvenix.app.ui.rewards

import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RewardsClickListener(private val fragment: Fragment, private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> { (fragment as RewardsFragment).requireActivity().onBackPressed(); }
            1 -> with(fragment as RewardsFragment) {
                mStateHelper.hideStatus()
                viewModel.requestMissionPage()
            }
            else -> (fragment as RewardsDialogFragment).dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
