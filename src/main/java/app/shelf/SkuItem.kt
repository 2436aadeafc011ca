package app.shelf

import group.deny.platform_api.payment.SkuType

/** A product id with its kind, as asked of the store. */
data class SkuItem(val id: String, val type: SkuType)
