/*
 * Pairs a product id with a payment id, and both keys must be present in JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayPalBillingModel(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "payment_id")
    val paymentId: String,
)
