package com.facebook.appevents.integrity

/** The restrictive data filter: [b] whether it is enabled, [c] the rules from the app settings. */
object b_2 {
    @JvmField
    var b = false

    @JvmField
    var c: String? = null
}
