package group.deny.platform_google

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.belvenix.app.BelveNixApplication

/**
 * Firebase service.
 */
class FirebaseTracker(context: BelveNixApplication) {
    /**
     * Uses the application context so the analytics instance holds no shorter-lived context.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    /** The event calls of the app: parameters first, then the event name. */
    val analytics = Events(firebaseAnalytics)
    val client get() = analytics
    val tracker get() = analytics

    class Events(private val firebaseAnalytics: FirebaseAnalytics) {
        fun logEvent(params: Bundle?, name: String) {
            firebaseAnalytics.logEvent(name, params)
        }

        /** The same event call under the name the reader uses. */
        fun log(params: Bundle?, name: String) = logEvent(params, name)
    }
}
