/*
 * A single shared flag that starts false; enable sets it to true, and nothing here resets it.
 */
package com.facebook.appevents.integrity

/** The integrity checks of app events: [enabled] whether they are enabled; [enable] enables them. */
object c_2 {
    @JvmField
    var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
