/*
 * Delegates to the datatransport runtime's own mapping, so any number that mapping rejects is
 * handled there.
 */
package encoding

import com.google.android.datatransport.Priority

/** The transport priority stored as a number, back as a [Priority]. */
object PriorityMapping {
    @JvmStatic
    fun fromInt(value: Int): Priority = com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(value)
}
