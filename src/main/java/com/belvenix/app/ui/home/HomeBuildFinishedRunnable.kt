/*
 * Runs only while the fragment is attached and visible. It clears and re-checks Epoxy item
 * visibility, then unregisters the fragment's model-build listener.
 */
package com.belvenix.app.ui.home

class HomeBuildFinishedRunnable(
    private val fragment: HomeFragment
) : Runnable {
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
            fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
