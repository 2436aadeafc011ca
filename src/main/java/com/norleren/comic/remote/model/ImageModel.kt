package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to an empty string, so either key may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class ImageModel(
    @Json(name = "vert") val vert: String = "",
    @Json(name = "horz") val horz: String = "",
) {
    /** The cover's address as the comic lists read it: the vertical image. */
    val url: String get() = vert
}
