/*
 * Declares the header toggle state a date picker click handler works with: the confirm button, the
 * toggle and the input mode are plain fields the handler reads and writes, while subclasses supply
 * the selection, the toggle's description and the display of the current mode.
 */
package com.google.android.material.datepicker

import android.widget.Button
import com.google.android.material.internal.CheckableImageButton

/**
 * The date picker's header toggle state under the short names ItemClickListener kind 6 uses: [X]
 * the confirm button, [P] the toggle, [E] the input mode (0 calendar, 1 text), C() the selection,
 * G(toggle) updates its description, F() shows the picker of the mode. In this build the served
 * Material library's own picker handles this click, so only these declarations are needed here.
 */
abstract class r_2(@JvmField val X: Button, @JvmField val P: CheckableImageButton) {
    /**
     * A new state starts in mode 0 until a handler assigns another value.
     */
    @JvmField var E: Int = 0

    abstract fun C(): Selection

    abstract fun G(toggle: CheckableImageButton)

    abstract fun F()

    /** The selection of the picker: k0() tells whether it is complete. */
    interface Selection {
        fun k0(): Boolean
    }
}
