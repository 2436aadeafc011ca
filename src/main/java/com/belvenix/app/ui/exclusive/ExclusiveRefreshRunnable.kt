/*
 * Clears the Epoxy visibility states and requests a new visibility check when the fragment is
 * attached and visible, then removes modelBuildListener from exclusiveController.
 */
package com.belvenix.app.ui.exclusive

class ExclusiveRefreshRunnable(val fragment: ExclusiveFragment) : Runnable {
    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
