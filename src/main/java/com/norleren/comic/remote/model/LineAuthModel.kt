/*
 * Holds the access_token and device_id strings, both required when parsed from JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LineAuthModel(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "device_id") val deviceId: String
)
