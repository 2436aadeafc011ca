/*
 * Two shared mutable fields without a lock; the filter starts disabled and has no rules.
 */
package com.facebook.appevents.integrity

/** The restrictive data filter: [enabled] whether it is enabled, [rules] the rules from the app settings. */
object b_2 {
    @JvmField
    var enabled = false

    @JvmField
    var rules: String? = null
}
