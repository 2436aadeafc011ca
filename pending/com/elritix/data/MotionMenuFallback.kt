package com.elritix.data

import com.elritix.data.network.model.MotionMenuModel
import ae.s_2
import ae.w_2
import domain.MotionMenuItem
import mapper.mapMotionMenu

internal class MotionMenuFallback(
    private val motionMenus: List<MotionMenuModel>?,
    private val refreshNow: Boolean
) : (Throwable) -> w_2<out List<MotionMenuItem>> {

    // Falls back to the cached menus unless there are none or a refresh was forced.
    override fun invoke(error: Throwable): w_2<out List<MotionMenuItem>> {
        // An error passes through when there is nothing cached, so callers never get an empty list
        // in place of a failure.
        return if (motionMenus.isNullOrEmpty() || refreshNow) {
            s_2.e(error)
        } else {
            s_2.f(motionMenus.map { it.mapMotionMenu() })
        }
    }
}
