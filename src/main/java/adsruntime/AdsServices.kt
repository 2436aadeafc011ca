/*
 * A single shared instance holds one crash reporter, whose zzu writes the throwable at warning
 * level with where as the log message.
 */
package adsruntime

import android.util.Log

/**
 * The ad runtime's shared services. No ad service runs in this build, so a reported crash is only
 * logged.
 */
class AdsServices private constructor() {
    @JvmField
    val crashReporter = CrashReporter()

    class CrashReporter {
        /** Reports [e], thrown at [where]. */
        fun zzu(e: Throwable, where: String) {
            Log.w("Ads", where, e)
        }
    }

    companion object {
        @JvmField
        val instance = AdsServices()
    }
}
