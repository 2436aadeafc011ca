/*
 * Holds one time-limited free book as read from JSON, with each property bound to a snake_case key
 * such as "book_id" or "limit_end_time".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Every parameter except bookCover has a default, so constructing this in Kotlin requires passing
 * bookCover explicitly, even as null.
 */
@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "limit_time") val limitTime: Long = 0,
        @Json(name = "book_name") val name: String = "",
        @Json(name = "book_cover") val bookCover: ImageModel?,
        @Json(name = "subclass_name") val subcategory: String = "",
        @Json(name = "section_id") val sectionId: Int = 0,
        @Json(name = "book_words") val bookWords: Int = 0,
        @Json(name = "book_status") val bookStatus: Int = 0,
        @Json(name = "book_intro") val intro: String = "",
        @Json(name = "limit_end_time") val limitEndTime: Long = 0,
        @Json(name = "book_score") val bookScore: Float = 0f
)
