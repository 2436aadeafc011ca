/*
 * Forwards a click on a comment item to the item's listener with the clicked view, the item's
 * comment and the item's own index, whatever index this listener was built with, then reports the
 * click to analytics.
 */
package com.belvenix.app.ui.bookdetail.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 作品详情 -> 批注
 *
 */
class DetailCommentItemClickListener(private val item: DetailCommentItem, private val index: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                item.listener?.invoke(v, item.comment, item.index)
            }
            else -> {
                item.listener?.invoke(v, item.comment, item.index)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
