/*
 * Starts the intent from z_2.payIntent for entry "mine" and logs the same pay-view events as
 * BalanceDetailAction.
 */
package com.belvenix.app.ui.mine

import androidx.core.os.bundleOf
import com.google.android.gms.measurement.internal.z_2
import group.deny.app.analytics.SensorsAnalytics

class RechargeAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        val entry = "mine"

        fragment.run {
            // Uses the fragment's own startActivity rather than the context's; the fragment must
            // be attached for this call.
            startActivity(z_2.payIntent(requireContext(), entry))

            val url = bundleOf("position" to entry)
            SensorsAnalytics.mFbLogger.logEvent(url, "view_pay_click")
            SensorsAnalytics.mAnalytics.analytics.logEvent(
                bundleOf("position" to entry),
                "view_pay"
            )
        }
    }
}
