/*
 * Carries a banner's url, title and image_url strings, each with a default when its JSON key is
 * missing.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendBannerModel(
        @Json(name = "url") val url: String = "",

        @Json(name = "title") val title: String = "",

        @Json(name = "image_url") val imageUrl: String = ""
)
