/*
 * Builds platform services from fixed names: an analytics tracker, and an ordered map of payment
 * handlers keyed by the requested platform names, with one shared listener attached to every
 * handler.
 */
package app.platform

import android.content.Context
import com.belvenix.app.BelveNixApplication
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.FirebaseTracker
import group.deny.platform_google.payment.GooglePlayPayment
import group.deny.platform_huawei.HwAnalytics
import group.deny.platform_huawei.payment.HuaweiPayment
import payment.PaymentHandler

object PlatformFactory {

    @JvmStatic
    fun createGoogle(context: BelveNixApplication): FirebaseTracker {
        val platformName = "google"
        return if (platformName == "google") {
            FirebaseTracker(context)
        } else {
            HwAnalytics(context) as FirebaseTracker
        }
    }

    @JvmStatic
    fun createPaymentMap(
        context: Context,
        paymentListener: PaymentListener,
        platforms: List<String>
    ): LinkedHashMap<String, PaymentHandler> {
        // LinkedHashMap keeps handlers in the order of platforms. Unknown names are skipped and an
        // empty list gives an empty map. A repeated name replaces its handler but keeps its first
        // position.
        val map = LinkedHashMap<String, PaymentHandler>()
        platforms.forEach { platform ->
            when (platform) {
                "google_huawei", "huawei" -> {
                    HuaweiPayment(context).apply {
                        // Each handler gets the listener before it is put in the map.
                        setPaymentListener(paymentListener)
                        map.put(platform, this)
                    }
                }

                "googleplay" -> {
                    GooglePlayPayment(context).apply {
                        setPaymentListener(paymentListener)
                        map.put(platform, this)
                    }
                }

            }
        }
        return map
    }

}
