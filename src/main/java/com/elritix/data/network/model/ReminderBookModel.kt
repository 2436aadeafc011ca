/*
 * Holds one book entry of a reminder list as read from JSON, mapping snake_case keys to
 * properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every property has a default, so a missing key gives a zero, an empty string or a null cover; a
 * present key must hold a non-null value, except book_cover.
 */
@JsonClass(generateAdapter = true)
public data class ReminderBookModel(
    @Json(name = "book_id")
    public val bookId: Int = 0,
    @Json(name = "book_name")
    public val bookName: String = "",
    @Json(name = "section_id")
    public val sectionId: Int = 0,
    @Json(name = "book_status")
    public val bookStatus: Int = 0,
    @Json(name = "book_chapters")
    public val bookChapters: Int = 0,
    @Json(name = "last_chapter_id")
    public val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    public val lastChapterTitle: String = "",
    @Json(name = "book_cover")
    public val bookCover: ImageModel? = null,
    @Json(name = "book_score")
    public val bookScore: Float = 0F
)
