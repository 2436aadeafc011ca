/*
 * A single-method reader of one context-derived string.
 */
package platforminfo

import android.content.Context

/** Reads one fact about the device or app from a context. */
interface ContextInfoExtractor {
    /**
     * Returns text, never null by its type.
     */
    fun getDeviceInfo(context: Context): String
}
