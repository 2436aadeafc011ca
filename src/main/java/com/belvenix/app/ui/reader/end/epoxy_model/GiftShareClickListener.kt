/*
 * Passes taps from EndBookGiftShareItem to its listener as a code: ACTION_LOGIN sends 18,
 * ACTION_BIND_EMAIL sends 19 and any other action sends 20.
 */
package com.belvenix.app.ui.reader.end.epoxy_model

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftShareClickListener constructor(private val owner: EndBookGiftShareItem, private val action: Int) : View.OnClickListener {

    /**
     * The listener runs before the click is reported to the analytics tracker, so the report is
     * skipped if the listener throws.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_LOGIN -> {
                owner.listener.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            ACTION_BIND_EMAIL -> {
                owner.listener.invoke(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            else -> {
                owner.listener.invoke(20)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
    }

    companion object {
        const val ACTION_LOGIN = 0
        const val ACTION_BIND_EMAIL = 1
    }
}
