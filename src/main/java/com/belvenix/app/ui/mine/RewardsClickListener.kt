/*
 * Starts the intent from c0_2.rewardsIntent through the fragment and logs "earn_reward_click" to
 * both analytics loggers.
 */
package com.belvenix.app.ui.mine

import androidx.core.os.bundleOf
import androidx.work.c0_2
import group.deny.app.analytics.SensorsAnalytics

class RewardsClickListener(private val fragment: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val intent = c0_2.rewardsIntent(fragment.requireContext())
        fragment.startActivity(intent)

        // The entry keeps its leading space, so any match on this position must use " menu"
        // exactly.
        val entry = " menu"
        val url = bundleOf("position" to entry)
        SensorsAnalytics.mFbLogger.logEvent(url, "earn_reward_click")
        SensorsAnalytics.mAnalytics.analytics.logEvent(
            bundleOf("position" to entry),
            "earn_reward_click"
        )
    }
}
