/*
 * Routes a click by type. Type 0 goes back through the host activity. Any other value hides the
 * status view and restarts the fragment's view model. Both paths report the click to analytics.
 */
package com.belvenix.app.ui.download

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ChapterDownloadClickListener(private val fragment: ChapterDownloadFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> { // 错误点击
                fragment.mStateHelper.hideStatus()
                fragment.viewModel.apply {
                    // Clearing before prepare resets the previous load before the retry starts.
                    onCleared()
                    prepare()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
