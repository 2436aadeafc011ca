/*
 * Converts each MotionMenuModel to a MotionMenuItem through mapMotionMenu, keeping order, and
 * touches no cache.
 */
package com.elritix.data

import com.elritix.data.network.model.MotionMenuModel
import domain.MotionMenuItem
import mapper.mapMotionMenu

internal object MotionMenuMapper : (List<MotionMenuModel>) -> List<MotionMenuItem> {

    override fun invoke(menus: List<MotionMenuModel>): List<MotionMenuItem> {
        return menus.map { it.mapMotionMenu() }
    }
}
