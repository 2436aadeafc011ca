/*
 * Holds one book entry read from JSON, with each snake_case key mapped to a Kotlin property by its
 * @Json name. Every property has a default, so a key missing from the payload falls back to that
 * default, and Moshi code generation supplies the adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * bookStatus defaults to 1 while the other Int properties default to 0, and cover is the only
 * property that may be null.
 */
@JsonClass(generateAdapter = true)
data class PersonalizedBookItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "chapter_pre4") val chapterPre4: ChapterPreModel = ChapterPreModel(),
    @Json(name = "chapter1_content") val chapter1Content: String = "",
    @Json(name = "book_status") val bookStatus: Int = 1,
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "book_tags") val tags: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "subclass_id") val subclassId: Int = 0,
)
