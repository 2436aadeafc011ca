package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

/**
 * Both fields have defaults, so an empty JSON object parses to code 0 and empty desc.
 */
@JsonClass(generateAdapter = true)
class MessageModel(
        @Json(name = "code")
        val code: Int = 0,
        @Json(name = "desc")
        val desc: String = ""
)
