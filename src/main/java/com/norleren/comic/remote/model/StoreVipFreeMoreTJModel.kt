/*
 * Defines a recommendation entry for Moshi, whose JSON keys default to an empty name and zero
 * integers when absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StoreVipFreeMoreTJModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "next_id") val nextId: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Int = 0,
    @Json(name = "pos_id") val posId: Int = 0,
)
