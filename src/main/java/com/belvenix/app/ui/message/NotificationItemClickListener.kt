package com.belvenix.app.ui.message

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationItemClickListener(
    val item: NotificationItem,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 passes only the message. Any other kind also passes the clicked view, which must then
     * be non-null.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                item.actionListener?.invoke(item.message, v!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
