/*
 * Unit-tests CheckInGroup's derived fields on a fixed three-day list in which only the first day
 * is signed. Each test builds a group from that list plus today's date string, then reads
 * todayPosition, signedCount and checkInStatus.
 */
package com.belvenix.app.ui.rewards.domain

import app.model.WelfareSignItem
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The daily check-in state the rewards page shows: today's entry is found by the group's date,
 * an unsigned today is "not checked in", and a signed today is "completed" only while the
 * check-in ad is still valid.
 */
class CheckInGroupTest {
    /**
     * Builds a sign item in which only the date and the status vary; every other field is fixed.
     */
    private fun day(date: String, status: String) =
        WelfareSignItem(1, 10, 10, status, "", false, date, false, 0)

    private val week = listOf(
        day("2026-12-12", "signed"),
        day("2026-12-13", "unsigned"),
        day("2026-12-14", "unsigned"),
    )

    @Test
    fun todayUnsignedIsNotCheckedIn() {
        // Today is the middle entry, so todayPosition is 1. Only the first day is signed, so
        // signedCount is 1.
        val group = CheckInGroup(week, "10", "10", "2026-12-13", true, 0)
        assertEquals(1, group.todayPosition)
        assertEquals(1, group.signedCount)
        assertEquals(CheckInGroup.CheckInStatus.NOT_CHECKED_IN, group.checkInStatus)
    }

    @Test
    fun signedTodayFollowsTheAdState() {
        // Copies the list and marks the middle day signed, so today is signed. Between the two
        // groups below only the fifth constructor argument changes, and it alone turns COMPLETED
        // into VALID.
        val signed = week.toMutableList().apply { this[1] = day("2026-12-13", "signed") }
        assertEquals(CheckInGroup.CheckInStatus.COMPLETED,
            CheckInGroup(signed, "10", "10", "2026-12-13", true, 0).checkInStatus)
        assertEquals(CheckInGroup.CheckInStatus.VALID,
            CheckInGroup(signed, "10", "10", "2026-12-13", false, 0).checkInStatus)
    }
}
