/*
 * Holds one book entry read from JSON, mapping snake_case book_ keys onto properties. Only book_id
 * is required; every other key may be absent and falls back to zero or an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChoicenessModel(
    @Json(name = "book_id") val id: Int,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_intro") val bookIntro: String = "",
    @Json(name = "book_cover") val cover: String = "",
    @Json(name = "book_cover_bg") val bigCover: String = "",
    @Json(name = "book_cover_bg2") val bigCover2: String = "",
    @Json(name = "book_chapters") val bookChapters: Int = 0,
    @Json(name = "book_label") val bookLabel: String = "",
    @Json(name = "last_chapter_title") val lastChapter: String = "",
    @Json(name = "read_num") val readNum: Int = 0
)
