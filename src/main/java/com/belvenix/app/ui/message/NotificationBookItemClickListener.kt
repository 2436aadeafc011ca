/*
 * Handles clicks on a NotificationBookItem by action code: 0 sends the message to listener, 1
 * sends the message and view to actionListener, and any other value forwards the click to the
 * listener from onMoreClick.
 */
package com.belvenix.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationBookItemClickListener(private val item: NotificationBookItem, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                item.listener?.invoke(item.message)
                // The analytics report runs after the callback, whether or not one is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                item.actionListener?.invoke(item.message, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> item.onMoreClick().onClick(view)
        }
    }

    
}
