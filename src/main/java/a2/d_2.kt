/*
 * Defers one call of target.d with the stored name and params until an executor runs it, and each
 * run repeats that same call.
 */
package a2

import com.android.billingclient.api.e0_2

/** Reports one overlay event to its state holder when run (on an executor). Written from its callers. */
class d_2(private val target: e0_2, private val kind: Int, private val name: String, private val params: Map<String, String>) : Runnable {
    override fun run() {
        target.d(name, params)
    }
}
