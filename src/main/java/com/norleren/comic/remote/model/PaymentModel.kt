/*
 * Describes a payment order: fee, coin, premium and modify amounts plus product, channel and
 * currency names, each with a default used when its JSON key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentModel(
    @Json(name = "order_fee")
    val orderFee: Float = 0F,
    @Json(name = "order_coin")
    val orderCoin: Int = 0,
    @Json(name = "order_premium")
    val orderPremium: Int = 0,
    @Json(name = "order_modify")
    val orderModify: Int = 0,
    @Json(name = "product_name")
    val productName: String = "",
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "currency_code")
    val currencyCode: String = "",
)
