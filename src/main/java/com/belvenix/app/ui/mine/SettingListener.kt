/*
 * Opens SettingsActivity from the fragment's context and logs "settings_click" with no parameters
 * to both mFbLogger and mAnalytics; it is started directly, without runAfterLogin.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.settings.SettingsActivity
import group.deny.app.analytics.SensorsAnalytics

class SettingListener(private val fragment: MineFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, SettingsActivity::class.java))

        SensorsAnalytics.mFbLogger.logEvent(null, "settings_click")
        SensorsAnalytics.mAnalytics.analytics.logEvent(null, "settings_click")
    }
}
