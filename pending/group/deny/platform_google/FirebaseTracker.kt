package group.deny.platform_google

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
}
