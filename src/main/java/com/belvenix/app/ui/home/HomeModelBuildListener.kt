/*
 * After Epoxy finishes a model build while the fragment is attached and visible, posts the
 * fragment's HomeBuildFinishedRunnable on the root view with a 200 ms delay.
 */
package com.belvenix.app.ui.home

import app.binding.HomePageBinding
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.DiffResult

class HomeModelBuildListener(
    private val fragment: HomeFragment
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            val binding =
                (fragment.binding as HomePageBinding)
            val runnable =
                fragment.runnable.value as HomeBuildFinishedRunnable
            binding.root.postDelayed(runnable, 200)
        }
    }
}
