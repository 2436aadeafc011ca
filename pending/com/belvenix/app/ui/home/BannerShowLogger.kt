/*
 * Logs one event_banner_show analytics event for each operation in an ActOperation2, tagged with
 * position "21" and that operation's id as a string.
 */
package com.belvenix.app.ui.home

import androidx.core.os.bundleOf
import group.deny.app.analytics.FbLogger
import pc.ActOperation2

private object BannerShowLogger : (ActOperation2) -> Unit {
    override fun invoke(data: ActOperation2) {
        data.operations.forEach {
            val eventId = it.id.toString()
            FbLogger.mFbLogger.a(
                bundleOf("position" to "21", "event_id" to eventId),
                "event_banner_show"
            )
        }
    }
}
