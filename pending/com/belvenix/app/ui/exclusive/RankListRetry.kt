/*
 * Runs when the 200 ms timer from RankListErrorHandler fires, and ignores the tick value.
 */
package com.belvenix.app.ui.exclusive

import com.elritix.domain.model.State
import model.DiscountPrivilegeInfo

internal class RankListRetry(
    private val model: ExclusiveViewModel,
    private val index: Int,
) : (Long) -> Unit {
    override fun invoke(t: Long) {
        val newSections = model.sections.mapIndexed { index, discountPrivilegeInfo ->
            if (index == this.index) {
                // This mutates the existing section object instead of copying it as RankListApply
                // does, then republishes the whole list.
                return@mapIndexed discountPrivilegeInfo.apply {
                    state = State.ERROR
                }
            }
            return@mapIndexed discountPrivilegeInfo
        }
        model.setSections(newSections as ArrayList<DiscountPrivilegeInfo>)
    }
}
