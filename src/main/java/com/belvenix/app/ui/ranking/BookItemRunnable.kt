/*
 * A Runnable, so the check can be queued rather than made at once; the tracker is read from the
 * fragment when it runs.
 */
package com.belvenix.app.ui.ranking

/**
 * Asks the ranking list's visibility tracker which book rows are on screen now (run once the list
 * has settled, so rows shown without a scroll are counted).
 */
class BookItemRunnable(private val fragment: RankingFragment) : Runnable {
    override fun run() {
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
    }
}
