/*
 * Handles a tap on the discover screen's message icon. invoke opens NotificationActivity with type
 * 2, then logs a featured_notification_click event tagged with position featured to two analytics
 * loggers.
 */
package com.belvenix.app.ui.discover

import android.content.Intent
import androidx.core.os.bundleOf
import com.belvenix.app.ui.message.NotificationActivity
import group.deny.app.analytics.SensorsAnalytics

internal class NotificationClickAction(private val fragment: DiscoverFragment) :
    () -> Unit {
    /**
     * Uses the fragment's context, so it must run while the fragment is attached, or
     * requireContext throws.
     */
    override fun invoke() {
        with(fragment.requireContext()) {
            Intent(
                this,
                NotificationActivity::class.java
            ).apply {
                putExtra("type", 2)
            }.run(this::startActivity)

            SensorsAnalytics.mFbLogger.logEvent(
                bundleOf("position" to "featured"),
                "featured_notification_click"
            )
            SensorsAnalytics.mAnalytics.analytics.logEvent(
                bundleOf("position" to "featured"),
                "featured_notification_click"
            )
        }
    }
}
