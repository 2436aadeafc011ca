/*
 * Maps id, title, content, status_code and add_time from JSON with zero or empty defaults. As a
 * plain class, not a data class, instances compare by identity.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageListModel(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "content")
        val content: String = "",
        @Json(name = "status_code")
        val statusCode: String = "",
        @Json(name = "add_time")
        val addTime: Long = 0
)
