package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so a missing key yields zero or an empty title; the adapter below
 * must match these property names and defaults.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "coin") val coin:Int = 0,
    @Json(name = "premium") val premium:Int = 0,
    @Json(name = "cost_time") val costTime: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "reduction_coin") val discountCoin: Int = 0,
    @Json(name = "is_batch") val batch: Int = 0,

) {
    /** The chapter bought (its chapter_title), under the name the subscription record rows read. */
    val name: String get() = chapterTitle

    /** Whether the chapter was bought in a batch (is_batch 1), under the name the subscription record rows read. */
    val isBatch: Boolean get() = batch == 1
}
