/*
 * Handles a product-details reply during a purchase. When the reply is OK and contains the
 * requested product, it stores the details in the repository's cache and starts the purchase with
 * the matching product type. Any other reply goes to the repository's payment listener as an
 * unknown-error result.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import app.book.dao.BillingRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import purchase.PurchaseResult

/**
 * Continues a purchase once the product details are known: caches them and launches the purchase
 * again; when the product is not found the listener gets an error result.
 */
class ProductDetailsLaunchListener(
    private val orderId: String,
    private val repository: BillingRepository,
    private val fragment: Fragment,
    private val skuId: String
) : ProductDetailsResponseListener {

    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        // Only the product whose id equals skuId counts, and other products in the list are
        // neither cached nor launched.
        val detail = details.firstOrNull { it.productId == skuId }
        // An OK reply without the product still fails, and since OK is 0, its error code reads
        // gp_0.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && detail != null) {
            (repository.productDetailsCache as MutableMap<String, ProductDetails>)[skuId] = detail
            val type = if (detail.productType == BillingClient.ProductType.SUBS) SkuType.SUBSCRIPTION else SkuType.CONSUMABLE
            repository.launchPurchase(fragment, skuId, type, orderId)
        } else {
            (repository.listener as PaymentListener?)?.onPurchaseResult(
                PurchaseResult(status = ActionStatus.UNKNOWN_ERROR, skuId = skuId, errorCode = "gp_${result.responseCode}")
            )
        }
    }
}
