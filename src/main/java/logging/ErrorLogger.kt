/*
 * Writes an error-level line to Android's log under the given tag.
 */
package logging

import android.util.Log

/** Writes an error line to the log under [tag]. */
object ErrorLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
