/*
 * Opens the reader for the fragment's book and logs a detail_read event to both analytics loggers.
 */
package com.belvenix.app.ui.bookdetail

import com.google.android.gms.measurement.internal.x_2
import group.deny.app.analytics.SensorsAnalytics

class ReadAction(private val fragment: BookDetailFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // A non-numeric bookId falls back to 0 rather than throwing.
        val intent = x_2.readerIntent(
            fragment.bookId.toIntOrNull() ?: 0,
            0,
            fragment.requireContext(),
            "details",
            "2"
        )
        fragment.startActivity(intent)
        SensorsAnalytics.mFbLogger.logEvent(null, "detail_read")
        SensorsAnalytics.mAnalytics.analytics.logEvent(null, "detail_read")
    }
}
