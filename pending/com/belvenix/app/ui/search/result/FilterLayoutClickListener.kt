/*
 * Handles the filter panel's buttons: action 0 confirms, and any other action cancels through
 * SearchFilterLayout.onCancelClick. Confirming moves the pending selected choices into the
 * committed filter fields, clears the pending ones, and passes the committed set to
 * onFilterChanged.
 */
package com.belvenix.app.ui.search.result

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FilterLayoutClickListener(
   val filterLayout: SearchFilterLayout,
   val action: Int
) : View.OnClickListener {
   override fun onClick(view: View) {
      when (action) {
         0 -> {
            // Confirm: hide the panel, commit the pending selection and report whether it changed
            filterLayout.visibility = View.GONE
            // Pair equality compares contents, so picking the same (id, label) again leaves
            // changed false; it must be computed before the fields below are overwritten.
            val changed = filterLayout.tagFilter != filterLayout.selectedTag ||
               filterLayout.statusFilter != filterLayout.selectedStatus ||
               filterLayout.sortFilter != filterLayout.selectedSort
            filterLayout.tagFilter = filterLayout.selectedTag
            filterLayout.statusFilter = filterLayout.selectedStatus
            filterLayout.sortFilter = filterLayout.selectedSort
            filterLayout.selectedTag = null
            filterLayout.selectedStatus = null
            filterLayout.selectedSort = null
            filterLayout.onFilterChanged?.invoke(
               changed,
               filterLayout.tagFilter,
               filterLayout.statusFilter,
               filterLayout.sortFilter
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
         }
         else -> SearchFilterLayout.onCancelClick(filterLayout, view)
      }
   }
}
