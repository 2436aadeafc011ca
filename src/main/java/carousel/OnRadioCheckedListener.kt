/*
 * A callback that takes the RadioGroupLayout and the id of the child now checked.
 */
package carousel

import elritix.io.component.widget.RadioGroupLayout

/**
 * Told which child id became checked in a RadioGroupLayout.
 */
interface OnRadioCheckedListener {
    fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int)
}
