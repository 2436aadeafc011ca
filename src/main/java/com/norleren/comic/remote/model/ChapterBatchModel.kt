/*
 * Maps a JSON object's book_id, chapter_id array, spread_shield and batch keys to fields, with
 * defaults for absent keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "spread_shield") val shield: Boolean? = null,
    @Json(name = "batch") val batch: Int? = null
)
