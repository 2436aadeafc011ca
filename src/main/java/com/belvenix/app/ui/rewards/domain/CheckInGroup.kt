/*
 * Counts the signed entries and finds today's entry. Not signed gives `NOT_CHECKED_IN`; signed
 * with the ad still valid gives `COMPLETED`; otherwise `VALID`.
 */
package com.belvenix.app.ui.rewards.domain

import group.deny.app.util.ToastUtils
import app.model.WelfareSignItem

data class CheckInGroup(
    val welfareList: List<WelfareSignItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Boolean,
    val watchedCheckInAdVouchers: Int
)  {
    val signedCount = welfareList.count { it.status == "signed" }
    val todayPosition = ToastUtils.findIndex(welfareList, todayPositionPredicate(this))
    val checkInStatus = when {
        // Throws if `todayPosition` is not a valid index.
        welfareList[todayPosition].status != "signed" -> CheckInStatus.NOT_CHECKED_IN
        checkInAdValid -> CheckInStatus.COMPLETED
        else -> CheckInStatus.VALID
    }

    object CheckInStatus {
        const val NOT_CHECKED_IN = 0
        const val COMPLETED = 1
        const val VALID = 2
    }
}
