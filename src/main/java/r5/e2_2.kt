/*
 * Collects one request's network extras and test device ids, both starting empty.
 */
package r5

import android.os.Bundle

/** An ad request being built: [b] the network extras by adapter class name, [d] the test device ids. */
class e2_2 {
    @JvmField
    val b = Bundle()

    @JvmField
    val d = HashSet<String>()
}
