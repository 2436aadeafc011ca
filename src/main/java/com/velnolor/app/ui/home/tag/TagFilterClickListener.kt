/*
 * Handles clicks on the tag book list screen by kind: 0 goes to RetryClickHandler, 1 finishes the
 * host activity, and any other kind shows the fragment's filter layout.
 */
package com.velnolor.app.ui.home.tag

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagFilterClickListener(
  private val fragment: TagBookListFragment,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
        0 -> {
          RetryClickHandler.onRetryClick(fragment, view)
        }
        1 -> {
          (fragment as Fragment).requireActivity().finish()
          SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        else -> {
          // The first click attaches the filter layout to the activity's content frame; later
          // clicks find it still parented there and only call show.
          if (
            fragment.filterLayout.parent == null
          ) {
            fragment
              .requireActivity()
              .window
              .decorView
              .let { (it as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!! }
              .let { container: FrameLayout -> container.addView(fragment.filterLayout) }
          } else {
            (fragment.filterLayout).show()
          }

          SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
      }
  }
}
