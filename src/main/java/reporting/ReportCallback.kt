/*
 * Records the on/off answer for one report kind; enabled stays false until b is called.
 */
package reporting

import com.facebook.internal.u_2

/** The callback of a crash report feature of the given [kind]: told whether the feature is on. */
class ReportCallback(@JvmField val kind: Int) : u_2 {
    @JvmField
    var enabled = false

    override fun b(enabled: Boolean) {
        this.enabled = enabled
    }
}
