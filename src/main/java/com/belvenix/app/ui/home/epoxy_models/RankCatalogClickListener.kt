/*
 * Handles a tap on one rank tab. Unless that tab is already selected, it passes the item's index
 * and the list entry for the tapped position to the item's listener, then reports the click for
 * tracking.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 排行榜 Tab 点击方法
 */
class RankCatalogClickListener(@JvmField val item: RankCatalogItem, @JvmField val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                if (item.select != 0) {
                    item.listener?.invoke(item.index, item.list[0])
                }
            }

            1 -> {
                if (item.select != 1) {
                    item.listener?.invoke(item.index, item.list[1])
                }
            }

            2 -> {
                if (item.select != 2) {
                    item.listener?.invoke(item.index, item.list[2])
                }
            }

            else -> {
                // Any position other than 0 to 2 is treated as tab 3: position 7 passes list[3].
                if (item.select != 3) {
                    item.listener?.invoke(item.index, item.list[3])
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
