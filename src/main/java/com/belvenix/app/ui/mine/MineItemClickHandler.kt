/*
 * Handles taps on the mine screen's banner and on its menu list items by opening their deep links
 * through DeepLinkHandler with the source "mine". If a banner link opens, the click is logged to
 * mFbLogger, to mAnalytics and to the Sensors banner tracker. If it fails to open, the user is
 * sent to the login page. A list tap opens the link of a MotionMenu item and does nothing for any
 * other item type, with no fallback.
 */
package com.belvenix.app.ui.mine

import android.view.View
import androidx.core.os.bundleOf
import carousel.ItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.SensorsAnalytics
import app.model.MotionMenu
import app.navigation.DeepLinkHandler

/**
 * 导航banner点击事件 和导航点击事件
 */
class MineItemClickHandler(val fragment: MineFragment, val kind: Int) :
    BaseQuickAdapter.OnItemClickListener, ItemClickListener {
    override fun onBannerClick(data: Any?) {
        val openSuccessful =
            DeepLinkHandler().openUrl(
                fragment.requireContext(),
                (data as ActOperation).url,
                "mine"
            )
        if (openSuccessful) {
            val eventId = data.id.toString()
            // Position "19" is the same number the view model passes to requestActOperation for
            // this screen's banners.
            SensorsAnalytics.mFbLogger.logEvent(
                bundleOf(
                    Pair("position", "19"),
                    Pair("event_id", eventId),
                ),
                "event_banner_click"
            )
            SensorsAnalytics.mFbLogger.logEvent(
                bundleOf(
                    Pair("position", "mine"),
                ),
                "banner_click"
            )
            SensorsAnalytics.mAnalytics.analytics.logEvent(
                bundleOf(
                    Pair("position", "mine"),
                ),
                "banner_click"
            )
            SensorsAnalytics.trackBannerClick(
                data.id.toString(),
                data.popPosition.toString(),
                data.eventId,
                data.groupId.toString()
            )
        }
        if (!openSuccessful) {
            // A failed open is treated as needing sign-in, and the login intent carries
            // source_page "mine" so the login page knows where the user came from.
            val requireContext = fragment.requireContext()
            // Login page intent
            val intent = android.support.v4.media.session.KeyValueStore.loginIntent(requireContext)
            intent.putExtra("source_page", "mine")
            fragment.startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Both kind branches do the same thing, so kind does not change the result;
        // adapter.data[position] throws if position is out of range.
        when (kind) {
            0 -> {
                when (val item = adapter.data[position]) {
                    is MotionMenu -> {
                        DeepLinkHandler().openUrl(
                            fragment.requireContext(),
                            item.deepLink,
                            "mine"
                        )
                    }
                }

            }
            else -> {
                when (val item = adapter.data[position]) {
                    is MotionMenu -> {
                        DeepLinkHandler().openUrl(
                            fragment.requireContext(),
                            item.deepLink,
                            "mine"
                        )
                    }
                }
            }
        }
    }
}
