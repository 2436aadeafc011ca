/*
 * Sorts one batch of motion menus into the fragment's upper and lower adapters and shows each row
 * only when it has entries. Each batch replaces what the adapters held.
 */
package com.belvenix.app.ui.mine

import androidx.core.view.isVisible
import app.model.MotionMenu

internal class MotionMenuSubscriber(
    private val fragment: MineFragment
) : (List<MotionMenu>) -> Unit {

    override fun invoke(motionMenu: List<MotionMenu>) {
        // New lists on every call, so a batch never mixes with earlier ones. Input order is kept
        // within each list. For example, menus with positions [up, null, down] give one upper
        // entry and two lower ones.
        val motionMenuUp = arrayListOf<MotionMenu>()
        val motionMenuDown = arrayListOf<MotionMenu>()
        // Only position exactly "up" goes to the upper menu; any other value, including null, goes
        // to the lower one.
        motionMenu.forEach {
            when {
                it.position == "up" -> {
                    motionMenuUp.add(it)
                }
                else -> motionMenuDown.add(it)
            }
        }
        fragment.motionMenuUpAdapter.setNewData(motionMenuUp)
        fragment.motionMenuDownAdapter.setNewData(motionMenuDown)

        fragment.binding.run {
            // Each menu row is hidden when its list is empty.
            this.motionMenuUp.isVisible = motionMenuUp.isNotEmpty()
            this.motionMenuDown.isVisible = motionMenuDown.isNotEmpty()
        }
    }
}
