/*
 * onSchedule keeps the last error, where null means success; volatile lets other threads read it.
 */
package callbacks

/** The callback of a scheduled transport send, of the given [kind]; told whether sending failed. */
class TaskCallback(@JvmField val kind: Int) {
    @Volatile
    @JvmField
    var error: Exception? = null

    fun onSchedule(error: Exception?) {
        this.error = error
    }
}
