/*
 * Epoxy listener that, once a model build finishes, posts a task with a 200 ms delay on the host
 * fragment's root view. The action code picks the host type: 0 casts the host to
 * NotificationFragment and posts its cleanup runnable; any other value casts it to RankingFragment
 * and posts its reload task.
 */
package com.belvenix.app.ui.message

import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.ranking.RankingFragment
import com.belvenix.app.ui.ranking.RankingReloadTask
import com.airbnb.epoxy.DiffResult

class DelayedRefreshCallback(private val host: BaseBindingFragment<*>, private val action: Int) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        when (action) {
            0 -> {
                val notificationFragment = host as NotificationFragment
                // Posting happens only while the fragment is not detached and is visible;
                // otherwise the build result is ignored.
                if (!notificationFragment.isDetached && notificationFragment.isVisible) {
                    notificationFragment.binding.root.postDelayed(
                        notificationFragment.runnableDelegate.value as NotificationCleanupRunnable, 200
                    )
                }
            }
            else -> {
                val rankingFragment = host as RankingFragment
                if (!rankingFragment.isDetached && rankingFragment.isVisible) {
                    rankingFragment.binding.root.postDelayed(rankingFragment.refreshRunnable.value as RankingReloadTask, 200)
                }
            }
        }
    }
}
