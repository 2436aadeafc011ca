package com.belvenix.app.ui.message

import com.airbnb.epoxy.EpoxyVisibilityTracker

// The visibility tracker's calls under the short names the notification screen uses: forget the
// items' visibility states, and check the visible items again.
fun EpoxyVisibilityTracker.b() = clearVisibilityStates()

fun EpoxyVisibilityTracker.d(checkItemAnimator: Boolean) = requestVisibilityCheck()
