/*
 * Holds one ranked book decoded from the server's JSON, with each property bound to a snake_case
 * key and given a default for when that key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * bookStatus defaults to 1 rather than 0, and bookCover is the only field that may be null.
 */
@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 1,
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "class_name")
    val category: String = "",
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null
) {
    /** The names the ranking list reads: the book id, intro, status and cover. */
    val id: Int get() = bookId
    val desc: String get() = intro
    val state: Int get() = bookStatus
    val cover: ImageModel? get() = bookCover
}
