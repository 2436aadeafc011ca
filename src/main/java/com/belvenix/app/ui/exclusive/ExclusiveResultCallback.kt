package com.belvenix.app.ui.exclusive

import com.airbnb.epoxy.c1_2
import app.binding.HomePageBinding
import com.airbnb.epoxy.DiffResult as ModelBuildResult

class ExclusiveResultCallback(val fragment: ExclusiveFragment) : c1_2 {
    override fun a(result: ModelBuildResult) {
        // Runs the refresh 200 ms after a build, and only while the fragment is attached and
        // visible.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        (fragment.binding!! as HomePageBinding).root.postDelayed(fragment.runnable.value as Runnable, 200L)
        return
    }
}
