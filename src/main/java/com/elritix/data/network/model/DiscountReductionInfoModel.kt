/*
 * Holds reduction totals for coins and chapters, a total field and a list of detail entries; each
 * field falls back to zero or an empty list when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin")
    val totalReductionCoin: Int = 0, // 减免总书币数
    @Json(name = "total_reduction_chapter")
    val totalReductionChapter: Int = 0, // 减免总章节数
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "data")
    val data: List<DiscountReductionInfoDetailModel> = listOf(),
)
