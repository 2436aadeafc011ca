/*
 * Handles clicks on the chapter download manage screen. Type 0 hides the status view and reloads
 * the fragment's view model, and any other type goes back. Every click is then reported to click
 * tracking.
 */
package com.belvenix.app.ui.download.manage

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterDownloadClickListener(private val fragment: ChapterDownloadManageFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.mStateHelper.hideStatus()
                fragment.viewModel.refresh()
            }
            else -> fragment.activity?.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
