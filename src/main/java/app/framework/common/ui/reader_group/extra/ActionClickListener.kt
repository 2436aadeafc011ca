/*
 * Click listener that runs a supplied callback and then reports the click to Sensors Data
 * auto-tracking.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActionClickListener(
    val callback: () -> Unit,
    val actionId: Int
) : View.OnClickListener {
    // 0 = login, 1 = Facebook login, 2 = reviews, 3 = add to library, otherwise report
    override fun onClick(v: View?) {
        // Every actionId, including values outside the listed ones, takes the same two steps: the
        // callback runs first, then trackViewOnClick records the view.
        when (actionId) {
            0 -> {
                callback.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                callback.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                callback.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                callback.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                callback.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
