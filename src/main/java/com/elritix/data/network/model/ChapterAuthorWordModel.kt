/*
 * Holds an author's chapter note; the generated Moshi adapter maps id to chapterId and
 * chapter_note to authorWord, defaulting missing keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAuthorWordModel(
    @Json(name = "id")
    val chapterId: Int = 0,
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "author_avatar")
    val authorAvatar: String = "",
    @Json(name = "chapter_note")
    val authorWord: String = ""
)
