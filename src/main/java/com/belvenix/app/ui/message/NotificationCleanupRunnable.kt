package com.belvenix.app.ui.message

class NotificationCleanupRunnable(val fragment: NotificationFragment) : Runnable {
    override fun run() {
        // Does nothing once the fragment is detached or no longer visible.
        if (fragment.isDetached || !fragment.isVisible) return

        fragment.epoxyVisibilityTrackerDelegate.value.clearVisibilityStates()
        fragment.epoxyVisibilityTrackerDelegate.value.requestVisibilityCheck()
        fragment.controller.removeModelBuildListener(fragment.buildListener)
    }
}
