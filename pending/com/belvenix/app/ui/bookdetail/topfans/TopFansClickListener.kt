/*
 * Click handler for the top fans screen, where the type given at construction picks the action;
 * after either action the click is reported to SensorsDataAutoTrackHelper.
 */
package com.belvenix.app.ui.bookdetail.topfans

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TopFansClickListener(private val fragment: TopFansFragment, private val type: Int) : View.OnClickListener {

  override fun onClick(view: View?) {
    // Type 0 closes the screen, any other type reloads the reward list
    when (type) {
      0 -> {
        // finishAfterTransition lets any return transition set on the activity run before the
        // activity closes.
        ActivityCompat.finishAfterTransition(fragment.requireActivity())
      }
      else -> {
        fragment.viewModelDelegate.value.requestBookRewardList()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
