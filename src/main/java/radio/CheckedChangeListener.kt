package radio

import elritix.io.component.widget.RadioGroupLayout

/** Told when the checked button of a radio group changes. */
interface CheckedChangeListener {
    fun onCheckedChanged(groupLayout: RadioGroupLayout, id: Int)
}
