/*
 * Builds the Highlight parameters for the balance tip: the fragment's balanceTip view as the
 * anchor, the top-tips layout, and the ABOVE placement.
 */
package com.belvenix.app.ui.mine

import dmw.mangacat.app.R
import highlight.Constraints
import highlight.HighlightParameter

/** The balance tip's popup: the tips layout shown above the page's balance tip icon. */
class BalanceTipPopupBlock(private val fragment: MineFragment) : () -> HighlightParameter {
    /**
     * Every invocation returns a new HighlightParameter, reading the fragment's binding at that
     * moment.
     */
    override fun invoke(): HighlightParameter = HighlightParameter().apply {
        highLightView = fragment.binding.balanceTip
        tipsLayoutId = R.layout.pop_account_center_balance_tips_top
        constraints = listOf(Constraints.ABOVE)
    }
}
