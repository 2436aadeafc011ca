/*
 * Unless the fragment is detached or hidden, resets and rechecks visibility tracking, then removes
 * its model build listener.
 */
package com.belvenix.app.ui.ranking

class RankingReloadTask(private val fragment: RankingFragment) : Runnable {

    override fun run(): Unit = with(fragment) {
        if (isDetached || !isVisible) return
        epoxyVisibilityTracker.clearVisibilityStates()
        epoxyVisibilityTracker.requestVisibilityCheck()
        mController.removeModelBuildListener(modelBuildListener)
    }
}
