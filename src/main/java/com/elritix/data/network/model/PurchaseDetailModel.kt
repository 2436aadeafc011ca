/*
 * Maps snake_case order JSON keys to properties, each defaulting to zero or an empty string when
 * absent; as a plain class it has no generated equals, hashCode or copy.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PurchaseDetailModel(
        @Json(name = "order_fee") val orderFee: Float = 0f,
        @Json(name = "order_coin") val orderCoin: Int = 0,
        @Json(name = "order_premium") val orderPremium: Int = 0,
        @Json(name = "order_modify") val orderModify: Int = 0,
        @Json(name = "product_name") val productName: String = "",
        @Json(name = "channel_name") val channelName: String = "",
        @Json(name = "currency_code") val currencyCode: String = ""
)
