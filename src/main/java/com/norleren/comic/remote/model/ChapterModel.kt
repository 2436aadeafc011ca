/*
 * Maps one chapter entry, whose JSON keys mostly carry a chapter_ prefix, onto shorter property
 * names through @Json, with its pages in content.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A plain class, so equality is by identity; note and content are the only parameters without
 * defaults, and both are nullable.
 */
@JsonClass(generateAdapter = true)
class ChapterModel(
        @Json(name = "chapter_id") val chapterId: Int = 0,
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "chapter_title") val title: String = "",
        @Json(name = "chapter_vip") val vip: Int = 0,
        @Json(name = "chapter_code") val code: Int = 0,
        @Json(name = "chapter_words") val wordCount: Int = 0,
        @Json(name = "chapter_pubtime") val pubTime: String = "",
        @Json(name = "chapter_note") val note: String?,
        @Json(name = "chapter_type") val type: Int = 0,
        @Json(name = "size") val size: Int = 0,
        @Json(name = "sensitive") val sensitive: Boolean = false,
        @Json(name = "comic_contents") val content: List<PageModel>?,
        @Json(name = "chapter_price") val price: Int = 0
)
