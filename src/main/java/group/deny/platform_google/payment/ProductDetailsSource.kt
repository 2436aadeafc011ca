/*
 * An observable source built on the product details API. One query covers every requested item,
 * and each returned detail is stored in the repository's shared cache. A single list of priced
 * items is then emitted before completion, and each subscription runs a new query.
 */
package group.deny.platform_google.payment

import app.book.dao.BillingRepository
import app.shelf.SkuItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import group.deny.platform_api.payment.SkuType
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Queries the store for the given products, caches their details in the repository and emits the
 * priced items (purchase.SkuItem); a failed query ends with an error.
 */
class ProductDetailsSource(
    private val kind: Int,
    private val items: List<SkuItem>,
    private val repository: BillingRepository
) : ObservableOnSubscribe<List<purchase.SkuItem>> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<List<purchase.SkuItem>>) {
        // Precondition: the repository's client must be a BillingClient, and its cache a mutable
        // map keyed by product id, or the casts throw.
        val client = repository.client as BillingClient
        // An item typed SUBSCRIPTION is queried as SUBS; every other type is queried as INAPP.
        val products = items.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.id)
                .setProductType(if (it.type == SkuType.SUBSCRIPTION) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                emitter.tryOnError(IllegalStateException("gp_${result.responseCode}"))
                return@queryProductDetailsAsync
            }
            val cache = repository.productDetailsCache as MutableMap<String, ProductDetails>
            val out = ArrayList<purchase.SkuItem>()
            // Products the store does not return are absent from the output, so the list can be
            // shorter than items.
            for (d in details) {
                cache[d.productId] = d
                // A one-time price wins. Otherwise the price comes from the last pricing phase of
                // the first subscription offer, the one that follows any trial or intro phase:
                // phases of 0, 0.99 and 4.99 give 4.99. A product with neither price is cached but
                // not emitted.
                val once = d.oneTimePurchaseOfferDetails
                val phase = d.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
                when {
                    once != null -> out.add(purchase.SkuItem(d.productId, once.priceCurrencyCode, once.formattedPrice, once.priceAmountMicros))
                    phase != null -> out.add(purchase.SkuItem(d.productId, phase.priceCurrencyCode, phase.formattedPrice, phase.priceAmountMicros))
                }
            }
            emitter.onNext(out)
            emitter.onComplete()
        }
    }
}
