/*
 * Three required integers bound to the section, page and limit JSON keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestMyBookListModel(
  @Json(name = "section") val section: Int,
  @Json(name = "page") val page: Int, //页码
  @Json(name = "limit") val limit: Int, //每页数量
)
