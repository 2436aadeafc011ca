/*
 * Declares a single callback that receives the applied typeface, which may be null.
 */
package font

import android.graphics.Typeface

/** Told when a loaded typeface is applied. Written from its callers. */
interface TypefaceCallback {
    fun onTypefaceApplied(typeface: Typeface?)
}
