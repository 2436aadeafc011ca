/*
 * Handles a click for a GenreFragment, with the constructor's type choosing the action; the click
 * is reported to the Sensors Data auto-track helper after either branch.
 */
package com.belvenix.app.ui.genre

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class GenreClickListener(private val fragment: GenreFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Type 0 reloads the genre list, any other type closes the screen
        when (type) {
            0 -> {
                // Hides the current status view before the new request starts.
                fragment.mStateHelper.hideStatus()
                fragment.viewModel.requestGenreList()
            }
            else -> fragment.activity?.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
