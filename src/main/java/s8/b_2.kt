/*
 * An event-logging callback taking the event's parameter bundle, its origin and its name.
 */
package s8

import android.os.Bundle

/** Logs an event ([a]: parameters, origin, name) to the analytics connector. */
interface b_2 {
    fun a(bundle: Bundle, origin: String, name: String)
}
