/*
 * Holds one chapter's id, title and content for EndPageBookModel's chapters list, with Moshi
 * generating its adapter from the snake_case keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EndPageChapterContentModel(

    @Json(name = "chapter_id")
    val id: Int = 0,

    @Json(name = "chapter_title")
    val title: String = "",

    @Json(name = "content")
    var content: String = ""
)
