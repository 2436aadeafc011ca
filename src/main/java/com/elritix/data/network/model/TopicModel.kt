/*
 * Holds a topic entry parsed by Moshi; each field reads the JSON key named in its @Json annotation
 * and defaults to an empty string when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicModel(
        @Json(name = "id") val id: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "desc") val desc: String = "",
        @Json(name = "link") val link: String = "",
        @Json(name = "image") val image: String = "",
        @Json(name = "pop_position") val popPosition: String = ""
)
