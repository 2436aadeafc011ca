/*
 * Keeps the typefaces a text helper draws with and counts recalculation requests; the setters
 * report whether anything changed, so callers call i only after a real change.
 */
package com.google.android.material.internal

import android.graphics.Typeface

/** A text helper that draws with a typeface: [m] sets it (true if it changed), [i] recalculates. */
open class b_2 {
    @JvmField
    var typeface: Typeface? = null

    @JvmField
    var recalculations = 0

    fun m(typeface: Typeface?): Boolean {
        // Compares with ==, which for Typeface is reference equality, so passing the same instance
        // again returns false and leaves the field as it is.
        if (this.typeface == typeface) return false
        this.typeface = typeface
        return true
    }

    /** The typeface of the expanded text: [o] sets it (true if it changed), like [m]. */
    @JvmField
    var expandedTypeface: Typeface? = null

    fun o(typeface: Typeface?): Boolean {
        if (expandedTypeface == typeface) return false
        expandedTypeface = typeface
        return true
    }

    fun i(force: Boolean) {
        recalculations++
    }
}
