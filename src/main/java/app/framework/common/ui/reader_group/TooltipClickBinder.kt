/*
 * Attaches WelvaNoClickListener instances, carrying the fragment, item position and layer, to the
 * views that layer.d returns for the report and comment ids. Report uses action 0 and comment uses
 * action 1.
 */
package app.framework.common.ui.reader_group

import dmw.mangacat.app.R
import per.goweii.anylayer.c_2
import tooltip.TooltipBinder

class TooltipClickBinder(val fragment: WelvaNoFragment, val position: Int) : TooltipBinder {

    override fun bind(layer: c_2) {
        //set report/comment click listener

        layer.d(R.id.pop_report)?.setOnClickListener(
            WelvaNoClickListener(
                fragment,
                position,
                layer,
                0
            )
        )
        // A null result from layer.d skips that listener.
        layer.d(R.id.pop_comment)?.setOnClickListener(
            WelvaNoClickListener(
                fragment,
                position,
                layer,
                1
            )
        )
    }

}
