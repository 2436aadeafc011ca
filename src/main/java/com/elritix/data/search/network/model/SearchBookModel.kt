/*
 * Describes one book entry of a search response for Moshi, mapping snake_case JSON keys to Kotlin
 * properties through @Json names.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * With generateAdapter, Moshi's code generator produces the adapter. Every parameter has a
 * default, so absent keys fall back to 0, 0f, an empty string or, for cover, null, and a sparse
 * object still decodes.
 */
@JsonClass(generateAdapter = true)
class SearchBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "author_name")
    val authorName: String = "",
    @Json(name = "book_label")
    val label: String = "",
    @Json(name = "book_intro")
    val intro: String = "",
    @Json(name = "book_words")
    val words: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_tags")
    val tags: String = "",
    @Json(name = "book_addon_icon")
    val bookTag: String = "",
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val score: Float = 0f,
    @Json(name = "total_pv")
    val totalPv: String = "",
    @Json(name = "vip_book_label")
    val vipBookLabel: Int = 0,
    @Json(name = "source_total_pv")
    val sourceTotalPv: Int = 0,
    @Json(name = "length")
    val length: Int = 0,
    @Json(name = "trace_id")
    val traceId: String = ""
)
