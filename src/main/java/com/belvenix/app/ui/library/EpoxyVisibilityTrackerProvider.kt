/*
 * Supplies a new EpoxyVisibilityTracker, built with no arguments, on every call.
 */
package com.belvenix.app.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerProvider : () -> EpoxyVisibilityTracker {

    override fun invoke(): EpoxyVisibilityTracker = EpoxyVisibilityTracker()
}
