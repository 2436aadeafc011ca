/*
 * Holds a popup's data as decoded from JSON by Moshi; each Kotlin property is read from the
 * snake_case key named in its @Json annotation.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use PopupActModelJsonAdapter, and since every parameter has a
 * default, a key missing from the JSON falls back to that default.
 */
@JsonClass(generateAdapter = true)
data class PopupActModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0L,
    @Json(name = "end_time")
    val endTime: Long = 0L,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
)
