/*
 * Runs one header action per tap, chosen by kind: a home action through the fragment's runAction,
 * opening search, or starting the activity built by c0_2.q and logging a rewards click. Every
 * branch except kind 0 calls requireContext, which throws once the fragment is detached.
 */
package com.belvenix.app.ui.discover

import android.view.View
import androidx.work.c0_2
import group.deny.app.analytics.SensorsAnalytics
import util.ContextUtils

// kind 0: home shortcut, 1: search, 2: search from the featured tab, else: rewards
class DiscoverClickListener(val fragment: DiscoverFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fm = this.fragment
        when (this.kind) {
            0 -> {
                fm.runAction(position = "home") { fm.ensureClick3(null) }
            }

            1 -> {
                val context = fm.requireContext()
                ContextUtils.openSearch(context)
            }

            2 -> {
                val context = fm.requireContext()
                ContextUtils.openSearch(context)

                // This event is the only thing that sets kind 2 apart from kind 1.
                SensorsAnalytics.logEventEventSearch("featured")

            }

            else -> {
                val context = fm.requireContext()
                fm.startActivity(c0_2.q(context))
                SensorsAnalytics.logEventEarnRewardClick(" menu")

            }
        }
    }
}
