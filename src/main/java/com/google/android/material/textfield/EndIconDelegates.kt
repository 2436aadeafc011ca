/*
 * Declares the three end icon delegate shapes that click and post handlers cast to and call: each
 * holds the field it works on as a public field, and each subclass supplies the icon refresh or
 * animation steps.
 */
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView
import android.widget.EditText

// The text field's end-icon delegates under the short names the merged click and post handlers
// (ItemClickListener kinds 7-9, DispatchRunnable) cast to. In this build the served Material
// library's own delegates handle these clicks, so only these declarations are needed here.

/** The clear-text end icon: [i] is its edit text, q() refreshes the icon, t(show) animates it. */
abstract class c_2(@JvmField var i: EditText?) {
    /**
     * Called to bring the clear icon up to date with the field.
     */
    abstract fun q()

    abstract fun t(show: Boolean)
}

/** The dropdown end icon: [h] is its field, u() shows or hides the dropdown, t(checked) sets the icon. */
abstract class j_2(@JvmField val h: AutoCompleteTextView) {
    /** Whether the popup was showing when last seen. */
    @JvmField var m: Boolean = false

    /**
     * Read m before calling u when a handler needs the popup state from before the toggle.
     */
    abstract fun u()

    abstract fun t(checked: Boolean)
}

/** The password toggle end icon: [f] is its edit text, q() refreshes the icon. */
abstract class u_2(@JvmField val f: EditText?) {
    /**
     * Called after the field changes to bring the toggle icon up to date.
     */
    abstract fun q()
}
