/*
 * Opens the wallet screen, then logs a pay-view click with position "mine" to both analytics
 * loggers.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import androidx.core.os.bundleOf
import com.belvenix.app.ui.wallet.WalletActivity
import group.deny.app.analytics.SensorsAnalytics

class BalanceDetailAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        val entry = "mine"

        fragment.run {
            val context = requireContext()
            context.startActivity(Intent(context, WalletActivity::class.java))

            // mFbLogger gets "view_pay_click" while mAnalytics gets "view_pay"; each receives its
            // own bundle built from the same entry.
            val url = bundleOf("position" to entry)
            SensorsAnalytics.mFbLogger.logEvent(url, "view_pay_click")
            SensorsAnalytics.mAnalytics.analytics.logEvent(
                bundleOf("position" to entry),
                "view_pay"
            )
        }
    }

}
