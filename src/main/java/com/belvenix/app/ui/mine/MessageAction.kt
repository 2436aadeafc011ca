/*
 * Opens NotificationActivity with extra "type" set to 2 and logs "mine_notification_click" with no
 * parameters.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.message.NotificationActivity
import group.deny.app.analytics.SensorsAnalytics

class MessageAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val intent = Intent(context, NotificationActivity::class.java)
            .putExtra("type", 2)
        context.startActivity(intent)

        SensorsAnalytics.mFbLogger.logEvent(null, "mine_notification_click")
        SensorsAnalytics.mAnalytics.analytics.logEvent(null, "mine_notification_click")
    }
}
