/*
 * The contract a Google Play payment client implements. Purchase results return through the
 * listener set here, while products arrive as a reactive stream. Three members have defaults, so a
 * client without those events need not override them.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import io.reactivex.internal.operators.observable.e_2

/** The calls a Google Play payment client answers (purchase, consume, product and purchase queries). */
interface PaymentClient {
    fun querySubscriptionPurchases()

    fun setPaymentListener(listener: PaymentListener?)

    fun consume(purchaseToken: String, skuId: String)

    /**
     * In GooglePlayPaymentCompat's implementation, skuType 2 asks for subscriptions and any other
     * value asks for in-app products.
     */
    fun queryProducts(skuIds: ArrayList<String>, skuType: Int): e_2

    /**
     * The overload that takes the billing client's own result type converts it and drops every
     * element that is not a Purchase before calling this one.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>)

    /** An update as the billing client reports it (its own result, the purchases untyped). */
    fun onPurchasesUpdated(result: com.android.billingclient.api.f, purchases: List<*>) =
        onPurchasesUpdated(result.toBillingResult(), purchases.filterIsInstance<Purchase>())

    fun launchPurchase(fragment: Fragment, skuId: String, type: SkuType, orderId: String)

    fun queryInAppPurchases(z: Boolean)

    fun onDestroy()

    /** A result of a screen the client started (Huawei's purchase screens); Google Play answers through its listener, so nothing by default. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {}

    /** The payment screen is shown again (Huawei re-checks its pending purchases); nothing by default. */
    fun onResume() {}
}

/** The payment client's name in the Google Play payment handler, which picks one at construction. */
typealias PaymentService = PaymentClient
