/*
 * Logs a warning, and never blocks, when a manual purchase log may duplicate the SDK's own.
 */
package purchaselog

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.AutomaticAnalyticsLogger

/**
 * Checked before the app logs a purchase to Facebook itself: when the SDK already logs in-app
 * purchases on its own, a warning says the purchase may be counted twice.
 */
object PurchaseLogGuard {
    /**
     * Call this before logging a purchase yourself; it returns nothing and stops nothing.
     */
    fun check() {
        // The && checks initialization first, so the purchase-logging flag is read only once the
        // SDK is initialized.
        if (FacebookSdk.isInitialized() && AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
            Log.w(
                "PurchaseLogGuard",
                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
            )
        }
    }
}
