/*
 * Holds a JSON code and desc pair; each key is optional and falls back to its declared default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageModel(
        @Json(name = "code")
        val code: Int = 0,
        @Json(name = "desc")
        val desc: String = ""
)
