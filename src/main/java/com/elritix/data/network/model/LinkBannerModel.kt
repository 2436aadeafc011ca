/*
 * Banner link with url, image and float_image strings, each empty when absent from JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerModel(
  @Json(name = "url") val url: String = "",
  @Json(name = "image") val image: String = "",
  @Json(name = "float_image") val floatImage: String = ""
)
