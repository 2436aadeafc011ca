/*
 * Singleton factory that returns a new EpoxyVisibilityTracker on every call, never a shared one.
 */
package com.belvenix.app.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

object EpoxyVisibilityTrackerFactory : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
