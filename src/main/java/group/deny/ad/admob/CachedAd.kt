package group.deny.ad.admob

import android.os.SystemClock

import java.util.concurrent.TimeUnit

// A loaded ad stays usable for 50 minutes after its load started.
abstract class CachedAd(
    var state: LoadingState,
    val loadTime: Long
) {
    /**
     * FAILED counts as expired so callers purge it and retry; the 50-minute limit is measured on
     * the monotonic clock.
     */
    fun isExpired(): Boolean {
        return SystemClock.elapsedRealtime() - loadTime > TimeUnit.MINUTES.toMillis(50)
                || state == LoadingState.FAILED
    }

    /**
     * Exactly 50 minutes still counts as ready, matching the strict greater-than in isExpired.
     */
    fun isReady(): Boolean {
        return SystemClock.elapsedRealtime() - loadTime <= TimeUnit.MINUTES.toMillis(50)
                && state == LoadingState.LOADED
    }
}
