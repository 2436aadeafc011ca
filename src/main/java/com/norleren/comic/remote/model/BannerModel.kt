package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "book_id" maps to the property id; all five fields are required.
 */
@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "book_id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "url") val url: String,
    @Json(name = "cover") val cover: String,
    @Json(name = "desc") val desc: String
) {
    /** The banner's picture (its cover), under the name the welfare banner row reads. */
    val imageUrl: String get() = cover
}
