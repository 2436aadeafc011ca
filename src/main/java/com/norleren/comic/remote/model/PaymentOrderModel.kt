/*
 * Holds one payment order as the server returns it, mapping each snake_case JSON key to a Kotlin
 * property.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an object missing any key can still be built, which the
 * generated adapter depends on.
 */
@JsonClass(generateAdapter = true)
data class PaymentOrderModel(
    @Json(name = "order_coin")
    val coin: Int = 0,
    @Json(name = "order_premium")
    val premium: Int = 0,
    @Json(name = "order_fee")
    val price: Double = 0.0,
    @Json(name = "order_create")
    val createTime: Int = 0,
    @Json(name = "order_id")
    val id: String = "",
    @Json(name = "order_status")
    val status: Int = 0,
    @Json(name = "order_status_desc")
    val statusDesc: String = "",
    @Json(name = "expiry_time")
    val expiryTime: Int = 0,
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "channel_code")
    val channel: String = ""
)
