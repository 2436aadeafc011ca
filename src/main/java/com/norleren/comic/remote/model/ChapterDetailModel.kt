/*
 * One chapter's fields plus its previous and next chapters as nested instances of the same type;
 * every property has a default, so absent JSON keys become 0, empty or null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
        val id: Int = 0,
        val name: String = "",
        val vip: Int = 0,
        @Json(name = "prev_chapter") val prevChapter: ChapterDetailModel? = null,
        @Json(name = "next_chapter") val nextChapter: ChapterDetailModel? = null,
        val content: String = "",
        val hash: Int = 0
)
