package com.belvenix.app.ui.exclusive

class ExclusiveRefreshRunnable(val fragment: ExclusiveFragment) : Runnable {
    override fun run() {
        // Re-checks the fragment, since it may have changed during the delay.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.epoxyVisibilityTracker.b()
        fragment.epoxyVisibilityTracker.d(true)
        fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
