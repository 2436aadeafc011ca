/*
 * Delegates every payment call to a BillingRepository except product queries and purchase launch,
 * which use the SKU details API. Details from either path are kept in a map keyed by SKU, so a
 * purchase can start without a new query. A purchase for an SKU not yet seen queries it first,
 * then calls back into the same method.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import app.book.dao.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import group.deny.platform_api.payment.SkuType
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.operators.observable.e_2

/**
 * The payment client GooglePlayPayment picks when the billing client does not support product
 * details: products are queried and bought through the older SKU details calls; purchases,
 * consumption and the listener work as in [BillingRepository].
 */
class GooglePlayPaymentCompat(
    private val client: BillingClient,
    private val repository: BillingRepository = BillingRepository(client),
) : PaymentService by repository {

    /**
     * Filled by both queryProducts and launchPurchase; entries are never removed, so details stay
     * for the life of this object.
     */
    private val skuDetailsById = HashMap<String, SkuDetails>()

    private fun skuParams(skuIds: List<String>, subscription: Boolean) =
        SkuDetailsParams.newBuilder().setType(if (subscription) "subs" else "inapp").setSkusList(skuIds).build()

    /** Type 2 asks for subscriptions, any other for in-app products; a failed query ends with an error. */
    override fun queryProducts(skuIds: ArrayList<String>, skuType: Int): e_2 =
        e_2(ObservableOnSubscribe<List<purchase.SkuItem>> { emitter ->
            client.querySkuDetailsAsync(skuParams(skuIds, skuType == 2)) { result, details ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    // tryOnError drops the error if the subscriber has already disposed, rather
                    // than passing it to the global handler. The message carries the response
                    // code: a response code of 3 gives "gp_3".
                    emitter.tryOnError(IllegalStateException("gp_${result.responseCode}"))
                    return@querySkuDetailsAsync
                }
                // A null details list emits an empty list. Each detail is cached before it is
                // turned into the app's SkuItem (id, currency, formatted price, micros).
                emitter.onNext(details.orEmpty().map {
                    skuDetailsById[it.sku] = it
                    purchase.SkuItem(it.sku, it.priceCurrencyCode, it.price, it.priceAmountMicros)
                })
                // One emission and then completion, so each subscription gives a single result.
                emitter.onComplete()
            }
        }, 0)

    /**
     * Buys [skuId] with [orderId] as the account id; details not yet known are queried first. When the product is not
     * found the listener gets an error result (as [group.deny.ad.admob.ProductDetailsLaunchListener] gives it).
     */
    override fun launchPurchase(fragment: Fragment, skuId: String, type: SkuType, orderId: String) {
        // A cache hit launches at once. A miss queries the SKU and, on success, caches it and
        // calls this method again, which then takes the hit path.
        val cached = skuDetailsById[skuId]
        if (cached != null) {
            val params = BillingFlowParams.newBuilder().setSkuDetails(cached).setObfuscatedAccountId(orderId).build()
            client.launchBillingFlow(fragment.requireActivity(), params)
            return
        }
        client.querySkuDetailsAsync(skuParams(listOf(skuId), type == SkuType.SUBSCRIPTION)) { result, details ->
            val found = details?.firstOrNull()
            // An OK response that finds no SKU is treated as a failure too; its error code then
            // reads "gp_0", because OK is 0.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || found == null) {
                (repository.listener as group.deny.platform_api.payment.PaymentListener?)?.onPurchaseResult(
                    purchase.PurchaseResult(status = group.deny.platform_api.payment.model.ActionStatus.UNKNOWN_ERROR, skuId = skuId, errorCode = "gp_${result.responseCode}")
                )
                return@querySkuDetailsAsync
            }
            skuDetailsById[skuId] = found
            // Recurses at most once, since the cache now holds the SKU.
            launchPurchase(fragment, skuId, type, orderId)
        }
    }
}
