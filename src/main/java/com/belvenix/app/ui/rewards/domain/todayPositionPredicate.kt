/*
 * Tests one check-in item against the group it was built with.
 */
package com.belvenix.app.ui.rewards.domain

import app.model.WelfareSignItem

/**
 * Finds today's entry of the check-in week: the item whose date is the group's todayDate.
 */
class todayPositionPredicate(private val group: CheckInGroup) : (WelfareSignItem) -> Boolean {
    /**
     * Matches by equality alone, so when no item carries today's date a search with this predicate
     * finds nothing.
     */
    override fun invoke(item: WelfareSignItem): Boolean = item.date == group.todayDate
}
