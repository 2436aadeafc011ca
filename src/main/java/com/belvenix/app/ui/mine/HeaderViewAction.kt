/*
 * Opens the profile screen from the fragment's context and logs "mine_profile_click" to both
 * analytics loggers.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.profile.ProfileActivity
import group.deny.app.analytics.SensorsAnalytics

class HeaderViewAction(private val fragment: MineFragment) : () -> Unit {

    override fun invoke() {
        fragment.run {
            val context = requireContext()
            context.startActivity(Intent(context, ProfileActivity::class.java))

            // Passes null instead of a bundle, unlike the balance and pay actions, which attach a
            // position or type.
            SensorsAnalytics.mFbLogger.logEvent(null, "mine_profile_click")
            SensorsAnalytics.mAnalytics.analytics.logEvent(null, "mine_profile_click")
        }
    }
}
