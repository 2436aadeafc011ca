/*
 * Holds the decoded payment-channel list response: channel and product lists, a review flag and a
 * prize count, each defaulting when absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsPayListModel(
    @Json(name = "channel_list") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "charge_list") val products: List<PurchaseProductModel> = emptyList(),
    @Json(name = "is_review") val isReview: Boolean = false,
    @Json(name = "user_prize_number") val userPrizeNumber: Int = 0 //用户彩金数量
)
