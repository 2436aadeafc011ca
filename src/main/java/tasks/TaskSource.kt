/*
 * Holds a Marker whose volatile done flag only markDone can set, so other threads see it turn
 * true.
 */
package tasks

/** The source of a task that is marked done from outside ([task]). */
class TaskSource<T> {
    @JvmField
    val task = Marker()

    /** A task that only records that it is done. */
    class Marker {
        @Volatile
        var done = false
            private set

        fun markDone() {
            done = true
        }
    }
}
