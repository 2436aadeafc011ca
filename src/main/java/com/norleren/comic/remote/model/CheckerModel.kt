/*
 * Holds the required boolean read from the JSON key exists.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckerModel(
    @Json(name = "exists") val exists: Boolean
)
