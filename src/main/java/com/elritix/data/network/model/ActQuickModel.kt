/*
 * Holds one entry decoded from the snake_case keys shown; every property has a default, so its
 * generated adapter can build it from objects that lack any key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickModel(
    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "title")
    val title: String = "",

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "image")
    val image: String = "",

    @Json(name = "action")
    val action: String = "",

    @Json(name = "start_time")
    val startTime: Long = 0L,

    @Json(name = "end_time")
    val endTime: Long = 0L,
)
