/*
 * Pairs the check-in data with the mission benefits for one rewards page.
 */
package com.belvenix.app.ui.rewards

import app.model.Benefits
import app.model.WelfareSign

data class MissionPage(val checkIn: WelfareSign, val mission: Benefits) {
    /** The same as [mission]. */
    val benefits: Benefits get() = mission
}
