/*
 * Judges stored timestamps, in milliseconds, against the device clock.
 */
package util

/**
 * Time checks of the data layer's caches.
 */
object TimeUtils {

    /**
     * A stored time is usable when it was set (greater than 0) and is not later than now (a
     * clock moved back makes the cached time unusable).
     */
    @JvmStatic
    fun isValidTime(time: Long): Boolean = time > 0 && time <= System.currentTimeMillis()

    /**
     * The same check as isValidTime under another name. For example, 0 and any time after now are
     * both rejected.
     */
    @JvmStatic
    fun isValid(time: Long): Boolean = isValidTime(time)
}
