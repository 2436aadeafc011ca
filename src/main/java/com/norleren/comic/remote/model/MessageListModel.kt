package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so any subset of keys can be missing from the JSON.
 */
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
        val addTime: Int = 0
) {
    /** When the message was sent (its add_time, in seconds), under the name the message rows read. */
    val time: Int get() = addTime

    /** The message's read state (its status_code), under the name the message rows read. */
    val state: String get() = statusCode
}
