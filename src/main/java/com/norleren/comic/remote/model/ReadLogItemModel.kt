package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields have defaults, so absent keys are allowed; note section_id falls back to 3, not 0
 * like the other ids.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = "",
    @Json(name = "chapter_code")
    val chapterCode: Int = 0,
    @Json(name = "position")
    val position: Int = 0,
    @Json(name = "readtime")
    val readTime: Int = 0,
    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,
    @Json(name = "section_id")
    val sectionId: Int = 3,
) {
    /** The chapter last read (its chapter_title), under the name the read history rows read. */
    val chapterName: String get() = chapterTitle

    /** The book's cover url (its book_cover's vertical picture, "" when it has none), under the name the read history rows read. */
    val cover: String get() = bookCover?.vert ?: ""
}
