/*
 * debug writes nothing; warn writes a warning line under the tag LOG.
 */
package logging

import android.util.Log

/** Log lines of the library code. */
object LogUtil {
    @JvmStatic
    fun debug() {}

    @JvmStatic
    fun warn(message: String) {
        Log.w("LOG", message)
    }
}
