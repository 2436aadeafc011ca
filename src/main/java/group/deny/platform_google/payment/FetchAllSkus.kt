/*
 * Loads subscription and consumable product details concurrently and merges them into one list.
 */
package group.deny.platform_google.payment

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import paymentmodel.SkuDetail
import app.shelf.SkuItem

internal suspend fun GooglePlayPayment.fetchAllSkus(skus: List<SkuItem>): List<SkuDetail> = coroutineScope {
    val subs = async { fetchSubscriptionSkus(skus) }
    val iaps = async { fetchConsumableSkus(skus) }
    val products = mutableListOf<SkuDetail>()
    // Consumables precede subscriptions in the result, whatever order the queries finish.
    products.addAll(iaps.await())
    products.addAll(subs.await())
    products
}
