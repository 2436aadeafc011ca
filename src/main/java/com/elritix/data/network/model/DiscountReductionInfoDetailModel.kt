/*
 * Holds a single reduction entry: coins reduced and a date stored as an integer, both zero when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoDetailModel(
    @Json(name = "reduction_coin")
    val reductionCoin: Int = 0, // 减免书币
    @Json(name = "date")
    val date: Int = 0 // 减免时间
)
