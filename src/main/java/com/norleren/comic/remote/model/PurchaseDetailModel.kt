/*
 * Describes a purchase order with fee, coin, premium and modify amounts and product, channel and
 * currency names, each defaulting to zero or an empty string when the JSON omits it.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PurchaseDetailModel(
    @param:Json(name = "order_fee") val orderFee: Float = 0f,
    @param:Json(name = "order_coin") val orderCoin: Int = 0,
    @param:Json(name = "order_premium") val orderPremium: Int = 0,
    @param:Json(name = "order_modify") val orderModify: Int = 0,
    @param:Json(name = "product_name") val productName: String = "",
    @param:Json(name = "channel_name") val channelName: String = "",
    @param:Json(name = "currency_code") val currencyCode: String = ""
)
