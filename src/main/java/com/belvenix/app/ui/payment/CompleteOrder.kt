/*
 * Describes a purchase to be completed: package, SKU, token, optional order ID and channel.
 */
package com.belvenix.app.ui.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
)
