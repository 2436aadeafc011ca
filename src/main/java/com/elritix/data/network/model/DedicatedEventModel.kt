/*
 * Holds an event id plus a prize id and value, each defaulting to zero when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedEventModel(
        @Json(name = "event_id") val eventId: Int = 0,
        @Json(name = "prize_id") val prizeId: Int = 0,
        @Json(name = "prize_value") val prizeValue: Int = 0
)
