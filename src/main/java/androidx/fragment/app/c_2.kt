/*
 * Builds a payment dialog with the web source, fills three string arguments from the product JSON
 * and then shows it.
 */
package androidx.fragment.app

import com.belvenix.app.ui.payment.dialog.PaymentDialogFragment
import org.json.JSONObject
import webbridge.JsBridge

/**
 * A web page's purchase (JsBridge.launchPurchase), run on the main thread: the payment dialog for
 * the page's [product] (a charge product as JSON: its id, price and currency) over the web
 * fragment, under the tag the fragment forwards payment results to. [isDiscount] and [functionId]
 * are what the page passed with it.
 */
class c_2(
    @JvmField val bridge: JsBridge,
    @JvmField val product: JSONObject,
    @JvmField val isDiscount: Boolean,
    @JvmField val functionId: String
) : Runnable {
    override fun run() {
        // With no host or no fragment, the purchase is dropped without any dialog.
        val fragment = bridge.host?.fragment ?: return
        val dialog = PaymentDialogFragment.newInstance(null, "web")
        dialog.requireArguments().apply {
            // A missing currency falls back to USD; a missing id or price is stored as optString's
            // default.
            putString("sku_id", product.optString("id"))
            putString("price", product.optString("price"))
            putString("currency_code", product.optString("currency", "USD"))
        }
        dialog.show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
