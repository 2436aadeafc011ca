/*
 * Queries details for only the consumable items among the given SKUs.
 */
package group.deny.platform_google.payment

import group.deny.platform_api.payment.SkuType
import paymentmodel.SkuDetail
import app.shelf.SkuItem

internal suspend fun GooglePlayPayment.fetchConsumableSkus(skus: List<SkuItem>): List<SkuDetail> {
    val filterConsumable = skus.filter { SkuType.CONSUMABLE == it.type }
    // Only ids are passed on, and an empty list is still queried.
    val consumableSkus = filterConsumable.map { it.id }
    return querySkuDetails(consumableSkus, SkuType.CONSUMABLE)
}
