/*
 * Describes one selectable book decoded from JSON. Every property has a default, so missing keys
 * do not fail decoding. The @Json names map the snake_case keys. total_pv is kept as a String,
 * while source_total_pv is an Int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class SelectBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "source_total_pv") val sourceTotalPv: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "is_bookshelf") val addLibrary: Boolean = false,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "extend") val extend: String = ""
)
