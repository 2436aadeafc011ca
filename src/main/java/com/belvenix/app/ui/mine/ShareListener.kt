/*
 * Invoked with Unit, this starts the view model's share-info request and logs a share event tagged
 * "mine".
 */
package com.belvenix.app.ui.mine

import group.deny.app.analytics.SensorsAnalytics

internal class ShareListener(
    private val fragment: MineFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.accountCenterViewModel().getShareInfo()
        // Runs the share-info request first; the dialog opens later, when the share-info state
        // turns successful.
        SensorsAnalytics.logShare("mine")
    }
}
