/*
 * Opens the payment log screen and logs "balance_click" tagged with type "coin" to both analytics
 * loggers.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import com.belvenix.app.ui.payment.log.PaymentLogActivity
import group.deny.app.analytics.SensorsAnalytics

class ClickCoinAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        val entry = "coin"

        fragment.run {
            val context = requireContext()
            context.startActivity(Intent(context, PaymentLogActivity::class.java))

            // ClickGemsAction logs the same event name with type "gems", so only this type value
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
