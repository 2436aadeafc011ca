/*
 * Posts the fragment's runnable on the binding root 200 ms after each Epoxy model build while the
 * fragment is attached and visible; binding is force-unwrapped, so it must be non-null then.
 */
package com.belvenix.app.ui.exclusive

import com.airbnb.epoxy.OnModelBuildFinishedListener
import app.binding.HomePageBinding
import com.airbnb.epoxy.DiffResult

class ExclusiveResultCallback(val fragment: ExclusiveFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        (fragment.binding!! as HomePageBinding).root.postDelayed(fragment.runnable.value as Runnable, 200L)
        return
    }
}
