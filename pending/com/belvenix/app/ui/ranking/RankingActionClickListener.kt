/*
 * Routes a ranking-screen click: action 0 reloads the fragment's view model, any other value loads
 * ranking page 1, and the click is then tracked.
 */
package com.belvenix.app.ui.ranking

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankingActionClickListener(
    val fragment: RankingFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.viewModel.reload()
            else -> fragment.loadRankingPage(1)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
