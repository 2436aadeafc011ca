package com.facebook.appevents.integrity

/** The integrity checks of app events: [b] whether they are enabled; [a] enables them. */
object c_2 {
    @JvmField
    var b = false

    @JvmStatic
    fun a() {
        b = true
    }
}
