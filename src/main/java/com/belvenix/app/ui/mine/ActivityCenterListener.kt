/*
 * Opens ActivityCenterActivity from the fragment's context when invoked; requireContext throws if
 * the fragment is not attached.
 */
package com.belvenix.app.ui.mine

import android.content.Intent
import com.belvenix.app.ui.activitycenter.ActivityCenterActivity

class ActivityCenterListener(private val fragment: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, ActivityCenterActivity::class.java))
    }
}
