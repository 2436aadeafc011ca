/*
 * Clickable span for the report text in DetailTopTips: it is built with the given normal and
 * pressed colours, and a tap calls the tips model's listener, then reports the click to analytics.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.view.View
import carousel.ColorClickableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 作品详情 - 内容提示中举报文字的点击
 */
class DetailTopTipsClickableSpan(
    private val tips: DetailTopTips,
    stateNormalColor: Int, pressedColor: Int
) : ColorClickableSpan(stateNormalColor, pressedColor, true) {

    override fun onClick(widget: View) {
        tips.listener.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
