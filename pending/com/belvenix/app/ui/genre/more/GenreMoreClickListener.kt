/*
 * Routes clicks on the genre list screen by a fixed action code: 0 goes back, 1 shows the filter
 * panel, and any other value asks the fragment's view model to refresh. Every branch reports the
 * click to the analytics helper after its own action.
 */
package com.belvenix.app.ui.genre.more

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GenreMoreClickListener(
    private val fragment: GenreMoreFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // The first time, the filter panel has no parent, so it is attached to the
                // activity's content frame. Later clicks only make it visible again and reset its
                // pending status and sort filters to the last selected ones.
                if (fragment.filterLayout.value.parent == null) {
                    val view = fragment.requireActivity().window.decorView as ViewGroup
                    val frameLayout: FrameLayout = view.findViewById(android.R.id.content)
                    frameLayout.addView(fragment.filterLayout.value)
                } else {
                    val filterLayout = fragment.filterLayout.value
                    filterLayout.isVisible = true
                    filterLayout.statusFilter = filterLayout.selectedStatus
                    filterLayout.sortFilter = filterLayout.selectedSort
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.viewModel.refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
