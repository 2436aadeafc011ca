/*
 * Opens the premium screen and logs "balance_click" tagged with type "gems" to both analytics
 * loggers.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import com.belvenix.app.ui.payment.premium.PremiumActivity
import group.deny.app.analytics.SensorsAnalytics

class ClickGemsAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        val entry = "gems"

        fragment.run {
            val context = requireContext()
            context.startActivity(Intent(context, PremiumActivity::class.java))

            // ClickCoinAction logs the same event name with type "coin", so only this type value
            // tells the two clicks apart.
            val url = bundleOf("type" to entry)
            SensorsAnalytics.mFbLogger.logEvent(url, "balance_click")
            SensorsAnalytics.mAnalytics.analytics.logEvent(
                bundleOf("type" to entry),
                "balance_click"
            )
        }
    }
}
