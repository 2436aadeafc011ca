/*
 * Main-thread task for logEvent (kind 0) and showAd (kind 1). Kind 0 flattens the JSON params into
 * a string map. Only for the "purchase" event does it settle a matching pending purchase, log the
 * purchase and send two local broadcasts; other events are parsed and dropped.
 */
package webbridge

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvenix.app.ui.web.ExternalWebFragment
import group.deny.app.analytics.SensorsAnalytics

class WebEventTask(val owner: JsBridge, val eventName: String, val params: String, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                owner.host!!.run {
                    val bundle = JsBridge.jsonToBundle(params)
                    val webFragment = fragment as ExternalWebFragment
                    val keys = bundle.keySet()
                    val args = LinkedHashMap<String, String>()
                    for (key in keys) {
                        val value = bundle.get(key)?.toString() ?: ""
                        args[key] = value

                    }
                    //添加h5埋点
                    if ("purchase" == eventName) {
                        // A missing or non-numeric amount skips all purchase handling. For
                        // example, {"amount":"4.99"} defaults to currency "USD", while currency
                        // "US" fails the three-letter check and logs nothing.
                        args["amount"]?.toFloatOrNull()?.let { amount ->
                            val currency = args["currency"] ?: "USD"
                            if (currency.length == 3) {
                                //H5Purchase
                                SensorsAnalytics.pendingPurchase?.let {
                                    try {
                                        // Only a Float purchase_value exactly equal to amount
                                        // completes the pending purchase. Any other type makes the
                                        // cast throw, and the exception is swallowed.
                                        if (it["purchase_value"] as Float == amount) {
                                            SensorsAnalytics.completePurchase(null, true)
                                        }
                                    } catch (ex: Exception) {

                                    }

                                }
                                SensorsAnalytics.logPurchase(amount, currency, webFragment.source)
                                LocalBroadcastManager.getInstance(webFragment.requireContext().applicationContext).sendBroadcast(
                                    Intent("elritix.intent.action.ACTION_H5_REFRESH").apply { putExtra("sender", webFragment.hashCode()) })
                                LocalBroadcastManager.getInstance(webFragment.requireContext()).sendBroadcast(
                                    Intent("elritix.intent.action.PAY_RESULT"))

                            }
                        }
                    }

                }
            }
            else -> {
                // Kind 1 only requires a host.
                owner.host!!
            }
        }
    }
}
