/*
 * Describes one book entry in a ranking response, mapped from snake_case JSON keys to Kotlin
 * property names. Every property has a default, so the generated adapter can build an entry when
 * any key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Defaults differ by field: bookStatus starts at 1, totalPv is the string "0" while sourceTotalPv
 * is an Int, and only bookCover is nullable.
 */
@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "read_num") val readNum: Int = 0,
    @Json(name = "book_status") val bookStatus: Int = 1,
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "class_name") val category: String = "",
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "subclass_name") val subCategory: String = "",
    @Json(name = "book_tags") val bookTags: String = "",
    @Json(name = "book_short_intro") val shortIntro: String = "",
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "book_score") val score: Double = 0.0,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "vip_book_label") val vipBookLabel: Int = 0,
    @Json(name = "data_id") val dataId: String = "",
    @Json(name = "rank_group_id") val rankGroupId: Int = 0,
    @Json(name = "rank_type") val rankType: String = "",
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "trace_id") val traceId: String = ""
)
