/*
 * Moshi's generated adapter reads a payment order's JSON into this data class; a key missing from
 * the JSON keeps the property's zero or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin names differ from the JSON keys, e.g. order_fee becomes price.
 */
@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    @Json(name = "order_coin") val coin: Int = 0,
    @Json(name = "order_premium") val premium: Int = 0,
    @Json(name = "order_fee") val price: Double = 0.0,
    @Json(name = "order_create") val createTime: Long = 0,
    @Json(name = "order_id") val id: String = "",
    @Json(name = "order_status") val status: Int = 0,
    @Json(name = "order_status_desc") val statusDesc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0,
    @Json(name = "product_id") val skuId: String = "",
    @Json(name = "channel_code") val channel: String = "",
    @Json(name = "paypal_url") val paypalUrl: String = "",
)
