/*
 * An uncaught-exception handler that only forwards to the handler given at construction, and does
 * nothing when that handler is null. The companion's lock and instance are JVM static fields
 * shared by all callers.
 */
package crash

/**
 * The app's uncaught-exception handler, installed once (under [lock]) by the crash-report switch:
 * it hands every uncaught exception on to the handler that was the default before it, so the
 * earlier handler (and the platform's) still runs.
 */
class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: CrashHandler? = null
    }
}
