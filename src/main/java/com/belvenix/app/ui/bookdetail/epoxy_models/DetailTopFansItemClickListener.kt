/*
 * Dispatches taps from DetailTopFansItem by the index it was built with: INITIAL_INDEX through
 * INITIAL_INDEX + 3 (the count label and three avatars) call listenerLookTopFans, any other index
 * calls listenerSendGift, and the tap is then reported to analytics.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.view.View
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTopFansItem.Companion.INITIAL_INDEX
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * BookDetail页 Top3Fans点击事件
 *
 */
class DetailTopFansItemClickListener(private val item: DetailTopFansItem, private val index: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            INITIAL_INDEX, INITIAL_INDEX + 1, INITIAL_INDEX + 2, INITIAL_INDEX + 3 -> {
                item.listenerLookTopFans?.invoke()
            }
            else -> {
                item.listenerSendGift?.invoke()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
