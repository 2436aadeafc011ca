/*
 * Wraps one object l and serves it through three callbacks: accept and apply run l as a
 * one-argument Kotlin function, while the menu click handler treats l as a LoginFragment.
 */
package com.belvenix.app.ui.login

import android.view.MenuItem
import androidx.appcompat.widget.j3_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R.id as ViewId
import group.deny.app.analytics.SensorsAnalytics
import te.CostBookState
import util.function.Consumer
import util.function.Function

// Adapts a Kotlin function to the consumer/function callbacks, or handles the login menu.
class LambdaCallback(val l: Any, val it: Int): Consumer<Any>, Function<Any, CostBookState>, j3_2 {
    override fun accept(t: Any?) {
        // If l is not a one-argument function, this cast throws a ClassCastException.
        val f = l as Function1<Any?, Unit>
        f(t)
    }

    override fun apply(p0: Any?): CostBookState {
        val f = l as Function1<Any?, CostBookState>
        return f(p0)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = l as LoginFragment
        if (item.itemId == ViewId.login_skip) {
            // Skipping closes login by popping the activity's back stack, then logs the same event
            // to both analytics loggers.
            fragment.requireActivity().supportFragmentManager.popBackStack()
            SensorsAnalytics.mFbLogger.logEvent(null, "mine_login_skip")
            SensorsAnalytics.mAnalytics.tracker.logEvent(null, "mine_login_skip")
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
