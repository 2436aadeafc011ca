/*
 * Holds url and image strings, each defaulting to empty when its JSON key is absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerModel(
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = "",
)
