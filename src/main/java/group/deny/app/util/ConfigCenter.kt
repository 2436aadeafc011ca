/*
 * Truncates a timestamp to local midnight in the device time zone, the same result as
 * Long.startOfDay.
 */
package group.deny.app.util

import java.util.Calendar

/** Day boundaries for the reading-time records. */
object ConfigCenter {
    /** The start (local midnight) of the day that [timeMillis] falls in, in milliseconds. */
    @JvmStatic
    fun dayStart(timeMillis: Long): Long = Calendar.getInstance().run {
        timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Reading timeInMillis recomputes the time from the cleared fields.
        timeInMillis
    }
}
