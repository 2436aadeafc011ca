/*
 * Writes a warning under the tag LOG, with the throwable's stack trace when one is given.
 */
package logging

import android.util.Log

/** Logs errors of the library code. */
object ErrorReporter {
    @JvmStatic
    fun warn(message: String, error: Throwable?) {
        Log.w("LOG", message, error)
    }
}
