/*
 * Routes a click on the activity center screen either to back navigation or to a fresh first-page
 * load, chosen by the clickMode given at construction.
 */
package com.belvenix.app.ui.activitycenter

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActivityCenterClickListener(
    private val fragment: ActivityCenterFragment,
    private val clickMode: Int,
  ) : View.OnClickListener {
  // Mode 0 navigates back, any other mode retries loading the first page.
  override fun onClick(v: View) {
    when (clickMode) {
      0 -> {
          fragment.activity?.onBackPressed()
          SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> {
          fragment.mStateHelper.showLoading()
          // The empty cursor asks the view model for the first page, as its own init does.
          fragment.viewModel.loadPage("")
          SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
  }
}
