/*
 * Holds the limit_free flag and the limit_time integer; both keys must be present when parsed.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LimitedFreeModel(
    @Json(name = "limit_free") val free: Boolean,
    @Json(name = "limit_time") val time: Int,
)
