/*
 * Holds one tip text read from the JSON "desc" key, with a default when the key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyTipsModel(
        @Json(name = "desc") val text: String = ""
)
