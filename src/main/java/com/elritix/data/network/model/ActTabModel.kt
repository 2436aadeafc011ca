/*
 * Holds a tab's type, event_type (as actType), name and start/end times from JSON, with each
 * property defaulting to empty or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActTabModel(
    @Json(name = "type")
    val type: String = "",

    @Json(name = "event_type")
    val actType: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "start_time")
    val startTime: Long = 0L,

    @Json(name = "end_time")
    val endTime: Long = 0L,
)
