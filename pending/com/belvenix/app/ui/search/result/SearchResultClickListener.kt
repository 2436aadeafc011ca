/*
 * Routes clicks on the search result screen by action: 0 runs the search again for the fragment's
 * keyword, and 1 opens the filter panel. Action 2, or any other value, returns to the search page
 * when the host is a SearchActivity. Every branch ends with the same click tracking call.
 */
package com.belvenix.app.ui.search.result

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belvenix.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchResultClickListener(val fragment: SearchResultFragment, val action: Int) :
   View.OnClickListener {

   override fun onClick(view: View) {
      when (action) {
         0 -> {
            fragment.getViewModel().search(fragment.keyword)
         }
         1 -> {
            val filterLayout = fragment.filterLayout
            // A panel with no parent has never been attached, so it is added to the activity's
            // content frame and fills both dimensions (-1 is MATCH_PARENT).
            if (filterLayout.value.parent == null) {
               // First opening: attach the filter panel over the whole activity content
               val decorView = fragment.requireActivity().window.decorView
               (decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                  .addView(filterLayout.value, FrameLayout.LayoutParams(-1, -1))
            } else {
               val layout = filterLayout.value
               layout.visibility = 0
               // Copying the committed filters into the pending ones makes the reopened panel
               // start from the current choice, which the confirm listener then compares against.
               layout.selectedTag = layout.tagFilter
               layout.selectedStatus = layout.statusFilter
               layout.selectedSort = layout.sortFilter
            }
         }
         2 -> {
            val activity = fragment.requireActivity()
            if (activity is SearchActivity) {
               val searchActivity = activity
               searchActivity.backToSearch()
            }
         }
         else -> {
            val activity = fragment.requireActivity()
            if (activity is SearchActivity) {
               val searchActivity = activity
               searchActivity.backToSearch()
            }
         }
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
   }
}
