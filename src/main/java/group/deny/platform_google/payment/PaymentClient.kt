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

    fun queryProducts(skuIds: ArrayList<String>, skuType: Int): e_2

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>)

    fun launchPurchase(fragment: Fragment, skuId: String, type: SkuType, orderId: String)

    fun queryInAppPurchases(z: Boolean)

    fun onDestroy()
}

/** The payment client's name in the Google Play payment handler, which picks one at construction. */
typealias PaymentService = PaymentClient
