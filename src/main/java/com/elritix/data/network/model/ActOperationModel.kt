/*
 * A Moshi-mapped model in which every property has a default, so an object that lacks some JSON
 * keys still builds; the @Json names map the snake_case keys to camelCase properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen supply ActOperationModelJsonAdapter, which reads and
 * writes each field in turn.
 */
@JsonClass(generateAdapter = true)
data class ActOperationModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "update_time")
    val updateTime: Float = 0F,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "pop_type")
    val popType: Int = 0,
    @Json(name = "pop_relation_id")
    val popRelationId: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = listOf(),
    @Json(name = "confirm_rect")
    val confirmRect: List<Float> = listOf(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "event_id")
    val eventId: String = ""
)
