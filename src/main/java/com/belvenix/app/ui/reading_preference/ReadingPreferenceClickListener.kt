/*
 * One listener class serves the preference screen's buttons, and action picks the effect:
 * ACTION_BACK finishes the host activity, and any other value asks the view model to load the
 * preferences again.
 */
package com.belvenix.app.ui.reading_preference

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReadingPreferenceClickListener constructor(
    private val fragment: ReadingPreferenceFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_BACK -> {
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            else -> {
                fragment.viewModel.loadPreferences()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_REFRESH = 1
    }
}
