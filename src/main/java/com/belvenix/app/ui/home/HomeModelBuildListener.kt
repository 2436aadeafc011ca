package com.belvenix.app.ui.home

import app.binding.HomePageBinding
import com.airbnb.epoxy.c1_2
import com.airbnb.epoxy.DiffResult as ModelDiffResult

class HomeModelBuildListener(
    private val fragment: HomeFragment
) : c1_2 {
    override fun a(result: ModelDiffResult) {
        // Skipped when the fragment is detached or hidden; otherwise the build-finished runnable
        // runs after 200 ms.
        if (!fragment.isDetached && fragment.isVisible) {
            val binding =
                (fragment.binding as HomePageBinding)
            val runnable =
                fragment.runnable.value as HomeBuildFinishedRunnable
            binding.root.postDelayed(runnable, 200)
        }
    }
}
