/*
 * Declares two single-method callbacks; both take a parameter bundle that may be null, and the
 * receiver also takes an event name that may be null.
 */
package analytics

import android.os.Bundle

/** Told of each analytics event logged (its parameters and name). Written from its callers. */
interface AnalyticsEventReceiver {
    fun onEventLogged(bundle: Bundle?, s: String?)
}

/** Logs an analytics event and waits (a bounded time) until it is confirmed. Written from its callers. */
interface AnalyticsEventLogger {
    fun logAndAwait(bundle: Bundle?)
}
