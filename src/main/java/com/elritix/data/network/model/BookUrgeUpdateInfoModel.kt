/*
 * Holds a count and a status code read from two JSON keys, both defaulting to zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookUrgeUpdateInfoModel(
    @Json(name = "number") val number: Int = 0,
    @Json(name = "user_urge_update_status") val userUrgeUpdateStatus: Int = 0
)
