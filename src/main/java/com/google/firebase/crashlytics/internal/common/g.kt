/*
 * Sorts error reports by reversing the timestamp comparison. With times 5 and 9, compare(a=5, b=9)
 * returns 9.compareTo(5), which is positive, so 9 sorts first. Null timestamps are settled before
 * that step.
 */
package com.google.firebase.crashlytics.internal.common

import errors.ErrorReport

/**
 * Orders stored error reports newest first by timestamp (kind 7, the order in which the login
 * screen sends them); a report without a timestamp comes last.
 */
class g(@JvmField val kind: Int) : Comparator<ErrorReport> {
    override fun compare(a: ErrorReport, b: ErrorReport): Int {
        val first = a.timestamp
        val second = b.timestamp
        return when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> second.compareTo(first)
        }
    }
}
