/*
 * Click handler for the web screen's buttons: action 0 reloads the fragment's web view, and any
 * other action value finishes the hosting activity.
 */
package com.belvenix.app.ui.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WebActionClickListener(val fragment: ExternalWebFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.binding!!.webView.reload()
            else -> fragment.activity?.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
