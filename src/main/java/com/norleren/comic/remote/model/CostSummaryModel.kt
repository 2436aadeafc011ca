/*
 * Holds one per-book cost record that Moshi's generated adapter decodes from snake_case JSON keys;
 * each field except bookCover falls back to zero, false or an empty string when its key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CostSummaryModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_num") val costNum: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_cover") val bookCover: ImageModel?,
    @Json(name = "whole_subscribe") val entireSubscription: Boolean = false,
    @Json(name = "cost_time") val costTime: Long = 0L,
    @Json(name = "section_id") val section_id: Int = 0,
)
