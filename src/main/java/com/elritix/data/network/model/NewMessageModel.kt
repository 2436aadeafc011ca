/*
 * Holds one message as read from JSON. Moshi generates its adapter, each property maps to the
 * named snake_case key, and a missing key leaves the zero or empty-string default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessageModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "status_code")
    val statusCode: String = "",
    @Json(name = "platform")
    val platform: Int = 0,
    @Json(name = "add_time")
    val addTime: Long = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = ""
)
