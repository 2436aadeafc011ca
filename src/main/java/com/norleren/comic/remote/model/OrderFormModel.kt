/*
 * Order form payload: the fee, channel and type keys are required, while the coupon id defaults to
 * an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderFormModel(
    @Json(name = "order_fee") val money: String,
    @Json(name = "channel_id") val channelId: String,
    @Json(name = "type") val orderType: String,
    @Json(name = "user_coupon_id") val couponId: String = ""
)
