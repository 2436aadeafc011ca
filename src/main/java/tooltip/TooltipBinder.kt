/*
 * One callback that is handed the c_2 it was registered on.
 */
package tooltip

import per.goweii.anylayer.c_2

/** Fills in or reacts to a tooltip layer: called once its content is shown (or dismissed). */
interface TooltipBinder {
    fun bind(layer: c_2)
}
