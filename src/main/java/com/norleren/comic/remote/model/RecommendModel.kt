/*
 * Holds one recommendation entry with a list of books, and every property has a default that a
 * missing JSON key falls back to.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendModel(
        @Json(name = "name") val name: String = "",
        @Json(name = "data") val data: List<BookModel> = listOf(),
        @Json(name = "type") val type: Int = 0,
        @Json(name = "limit_time") val limitTime: Int = 0,
        @Json(name = "pos_id") val postId: Int = 0,
)
