/*
 * Holds a purchase response: a list of products, a review flag and a prize count, each defaulted
 * when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithVipModel(
    @Json(name = "data") val data: List<PurchaseProductModel> = emptyList(),
    @Json(name = "is_review") val isReview: Boolean = false,
    @Json(name = "user_prize_number") val userPrizeNumber: Int = 0,
)
