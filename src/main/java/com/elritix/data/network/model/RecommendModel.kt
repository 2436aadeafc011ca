/*
 * Holds one JSON recommendation group: its name, its books, a type, a limit time and pos_id
 * exposed as postId, each defaulted when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "data") val data: List<BookModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Long = 0,
    @Json(name = "pos_id") val postId: Int = 0
)
