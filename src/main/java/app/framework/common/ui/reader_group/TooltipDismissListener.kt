/*
 * Runs when the paragraph menu layer closes and clears the stored selection.
 */
package app.framework.common.ui.reader_group

import per.goweii.anylayer.c_2
import tooltip.TooltipBinder

/** When the paragraph menu goes away, the selected paragraph's text is cleared. */
class TooltipDismissListener(val fragment: WelvaNoFragment) : TooltipBinder {
    override fun bind(layer: c_2) {
        fragment.selectedText = ""
    }
}
