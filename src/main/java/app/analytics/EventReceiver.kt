/*
 * An interface only, and its Bundle parameter comes before the event name.
 */
package app.analytics

import android.os.Bundle

/** Receives analytics events: a name and its parameters. */
interface EventReceiver {
    fun logEvent(parameters: Bundle, name: String)
}
