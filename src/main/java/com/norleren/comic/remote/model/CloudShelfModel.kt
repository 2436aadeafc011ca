/*
 * Describes one cloud shelf entry read from JSON: each property maps to a snake_case key and has a
 * default, so an absent key yields zero, an empty string or a null cover.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "fav_time")
    val favTime: Int = 0,

    @Json(name = "book_name")
    val bookName: String = "",

    @Json(name = "book_update")
    val bookUpdate: Int = 0,

    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,

    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",

    @Json(name = "book_cover")
    val cover: ImageModel? = null,
)
