package com.belvenix.app.ui.payment

/**
 * A store purchase to complete with the app's server (a restored purchase or one just made): the
 * app's package, the sku, the server's order id, the payment channel and the store's token.
 */
data class PaymentOrder(
    val packageName: String,
    val sku: String,
    val orderId: String?,
    val channel: String,
    val purchaseToken: String
) {
    /** The same as [sku]. */
    val skuId: String get() = sku
}
