package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ranking list: its type key and its shown name.
 */
@JsonClass(generateAdapter = true)
data class RankingTypeModel(
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String
)
