/*
 * Holds a topic's name, desc, link and image as strings; Moshi fills an empty string for any
 * omitted key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicModel(@Json(name = "name") val name: String = "",
                 @Json(name = "desc") val desc: String = "",
                 @Json(name = "link") val link: String = "",
                 @Json(name = "image") val image: String = "")
