/*
 * Data class read from JSON whose price and discountPrice map to the origin_price and real_price
 * keys, with every property defaulting when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "start_chapter_title") val startChapterTitle: String = "",
    @Json(name = "end_chapter_title") val endChapterTitle: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "origin_price") val price: Int = 0,
    @Json(name = "real_price") val discountPrice: Int = 0,
)
