/*
 * Holds one pop-up action as decoded from JSON: its text, action, time values, image, weight, loop
 * settings, two four-float rectangles, a list of books and several string keys. Every property has
 * a default, so an object built with no arguments holds zeros, empty strings, four-zero arrays and
 * an empty list.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Being a plain class and not a data class, it compares by identity, and the FloatArray properties
 * are mutable arrays even though the references are read-only.
 */
@JsonClass(generateAdapter = true)
class UserActionPopActionDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "start_time") val startTime: Long = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "update_time") val updateTime: Long = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "popup_weight") val popupWeight: Int = 0,
    @Json(name = "isLoop") val isLoop: Int = 0,
    @Json(name = "loop_time") val loopTime: Int = 0,
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "books") val books: List<BookModel> = listOf(),
    @Json(name = "pop_position") val popPosition: String = "",
    @Json(name = "action_condition") val actionCondition: String = "",
    @Json(name = "action_condition_num") val actionConditionNum: String = "",
    @Json(name = "event_id") val eventId: String = "",
    @Json(name = "group_id") val groupId: String = ""
)
