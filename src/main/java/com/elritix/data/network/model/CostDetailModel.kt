/*
 * Holds one chapter cost record, parsed from JSON by a Moshi-generated adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so absent keys become zero or an empty title.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "reduction_coin") val discountCoin: Int = 0,
    @Json(name = "is_batch") val batch: Int = 0
)
