/*
 * Shows a HighlightGuide built from BalanceTipPopupBlock, with highlighting turned off and back
 * presses intercepted by the guide.
 */
package com.belvenix.app.ui.mine

import group.deny.highlight.HighlightGuide

class BalanceTipListener(private val fragment: MineFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        HighlightGuide(fragment)
            .setHighlightParams(BalanceTipPopupBlock(fragment))
            .enableHighlight(false)
            .interceptBackPressed(true)
            .show()
    }
}
