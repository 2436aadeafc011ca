/*
 * Handles clicks on the more-books screen according to the action code. Code 0 asks the fragment's
 * view model to load the list again and shows the loading state, and any other code finishes the
 * activity with its exit transition. Both paths report the click to SensorsDataAutoTrackHelper.
 */
package com.belvenix.app.ui.home.more

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeMoreClickListener(val fragment: HomeMoreFragment, val action: Int) :
    View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      ClickType.ERROR_RETRY -> {
        fragment.mViewModel.requestMoreList()
        fragment.binding.homeMoreState.showLoading()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> {
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }

  private object ClickType {
    const val ERROR_RETRY = 0
  }
}
