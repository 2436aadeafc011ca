/*
 * Holds one book entry decoded from a JSON object by Moshi: its cover image, chapter counts,
 * score, status, last-chapter details and class names, with snake_case JSON keys mapped to
 * camelCase properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Moshi codegen builds the adapter at compile time, and a key missing from the JSON takes its
 * Kotlin default. Only `cover` may be null; an explicit JSON null on any other field makes
 * decoding fail.
 */
@JsonClass(generateAdapter = true)
data class AudioBookShelfModel(
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "book_chapters") val bookChapters: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_score") val bookScore: Int = 0,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "isGive") val isGive: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "name") val bookName: String = "",
    @Json(name = "order") val order: Double = 0.0,
    @Json(name = "order_file") val orderFile: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "tid") val tId: Int = 0,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "last_chapter_code") val lastChapterCode: Int = 0,
    @Json(name = "read_chapter_code") val readChapterCode: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
)
