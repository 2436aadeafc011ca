/*
 * Opens FeedBackActivity and logs "help_center_click" with no parameters; unlike the listeners
 * that call runAfterLogin, it starts the screen directly.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.help.FeedBackActivity
import group.deny.app.analytics.SensorsAnalytics

class HelpCenterListener(private val fragment: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, FeedBackActivity::class.java))

        SensorsAnalytics.mFbLogger.logEvent(null, "help_center_click")
        SensorsAnalytics.mAnalytics.analytics.logEvent(null, "help_center_click")
    }
}
