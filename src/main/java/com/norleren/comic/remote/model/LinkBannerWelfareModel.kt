/*
 * Holds url and image strings with the same JSON keys and empty defaults as LinkBannerModel.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerWelfareModel(
    @Json(name = "url") val url: String = "",
    @Json(name = "image") val image: String = "",
)
