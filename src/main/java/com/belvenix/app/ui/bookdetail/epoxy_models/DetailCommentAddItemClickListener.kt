/*
 * Routes clicks from the comment-add panel: index 0 fires the item's listener, any other index
 * fires its commentlistener, and each click is then reported to the analytics auto-tracker.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 作品详情 -> 批注panel
 *
 */
class DetailCommentAddItemClickListener(private val item: DetailCommentAddItem, private val index: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                item.listener?.invoke()
            }
            else -> {
                item.commentlistener?.invoke()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
