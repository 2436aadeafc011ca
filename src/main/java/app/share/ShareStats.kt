/*
 * A process-wide counter that callers can only increase.
 */
package app.share

/** Counts the shares the user started from the app while it runs. */
object ShareStats {
    @Volatile
    var count: Int = 0
        private set

    /** Records one more share. */
    @Synchronized
    fun record() {
        // Synchronized because ++ is read-modify-write, and volatile alone could lose concurrent
        // increments.
        count++
    }
}
