/*
 * Each call builds a new HighlightState anchored on the mine screen's balance tip, with the top
 * balance-tips popup layout as its index and a circle-and-arrow shape pair.
 */
package com.belvenix.app.ui.mine

import app.binding.MineFragmentBinding
import dmw.mangacat.app.R
import app.layout.HighlightState
import app.layout.ShapeKind

/**
 * Builds the highlight popup shown over the balance tip.
 */
internal class BalanceTipHighlightProvider(val fragment: MineFragment) :
    () -> HighlightState {
    override fun invoke(): HighlightState {
        val state = HighlightState()
        // The !! throws if the fragment's binding is null, so call this only while the fragment's
        // view exists.
        val binding = fragment.binding!! as MineFragmentBinding
        state.anchorView = binding.balanceTip
        state.index = R.layout.pop_account_center_balance_tips_top
        val shapes = ShapeKind.CIRCLE pairWith ShapeKind.ARROW
        state.shapes.clear()
        state.shapes.addAll(shapes)
        return state
    }
}
