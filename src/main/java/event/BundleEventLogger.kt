/*
 * A contract for one logging call; its signature allows a null bundle.
 */
package event

import android.os.Bundle

/** Logs an analytics event given as a bundle. Written from its callers. */
interface BundleEventLogger {
    fun logEvent(bundle: Bundle?)
}
