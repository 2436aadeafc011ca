/*
 * Invoked with Unit, this shows RatingDialog on the fragment's manager and logs the rating click.
 */
package com.belvenix.app.ui.mine

import group.deny.app.analytics.SensorsAnalytics

internal class RatingListener(
    private val fragment: MineFragment
) : (Unit) -> Unit {

    /**
     * requireFragmentManager throws when the fragment is not attached, so nothing gets logged in
     * that case.
     */
    override fun invoke(unit: Unit) {
        // The dialog is shown before the click is logged to both analytics sinks under the same
        // event name.
        RatingDialog().showDialog(fragment.requireFragmentManager(), "RatingDialog")
        SensorsAnalytics.facebookLogger.logEvent(null, "mine_rating_click")
        SensorsAnalytics.platformAnalytics.analytics.logEvent(null, "mine_rating_click")
    }
}
