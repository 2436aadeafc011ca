/*
 * Holds one recommended book read from JSON, mapping snake_case keys onto properties whose
 * defaults fill in for keys the payload leaves out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * totalPv is a string rather than a number, and it defaults to "0".
 */
@JsonClass(generateAdapter = true)
data class RecommendBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_intro") val intro: String = "",
    @Json(name = "read_book_text") val readBookText: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "total_pv") val totalPv: String = "0",
    @Json(name = "traceId") val traceId: String = ""
)
