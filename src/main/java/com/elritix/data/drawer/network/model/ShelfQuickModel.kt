/*
 * Holds one shelf entry read from JSON; every property has a default, so a key absent from the
 * input leaves that default in place.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use ShelfQuickModelJsonAdapter; as a data class, its equals compares
 * the two FloatArray rects by reference, not by content.
 */
@JsonClass(generateAdapter = true)
public data class ShelfQuickModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
    /**
     * Display time; not read from or written to JSON.
     */
    @Transient val displayTime: Long = 0L
)
