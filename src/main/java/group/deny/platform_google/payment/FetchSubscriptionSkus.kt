/*
 * Queries details for only the subscription items among the given SKUs.
 */
package group.deny.platform_google.payment

import group.deny.platform_api.payment.SkuType
import paymentmodel.SkuDetail
import app.shelf.SkuItem

internal suspend fun GooglePlayPayment.fetchSubscriptionSkus(skus: List<SkuItem>): List<SkuDetail> {
    val filterSubs = skus.filter { SkuType.SUBSCRIPTION == it.type }
    val subsSkus = filterSubs.map { it.id }
    // Runs even when the filtered id list is empty.
    return querySkuDetails(subsSkus, SkuType.SUBSCRIPTION)
}
