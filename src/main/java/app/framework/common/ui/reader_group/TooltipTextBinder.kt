/*
 * Writes the prompt into the TextView that layer.d returns for tooltips_limit_time; a null result
 * leaves it unset.
 */
package app.framework.common.ui.reader_group

import android.widget.TextView
import dmw.mangacat.app.R
import per.goweii.anylayer.c_2
import tooltip.TooltipBinder

class TooltipTextBinder( val prompt: String) : TooltipBinder {

    override fun bind(layer: c_2) {
        val tips = prompt
        //set limited tooltip text
        val tooltipsLimitTime = layer.d(R.id.tooltips_limit_time) as TextView?
        tooltipsLimitTime?.setText(tips)
    }

}
