/*
 * Binds a section, a title, an optional description and a list of integer ids to the JSON keys in
 * its annotations.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveBookListModel(
  @Json(name = "section") val section: Int,
  @Json(name = "sd_title") val title: String, //书单编辑名称
  @Json(name = "sd_desc") val description: String?, //书单简介
  @Json(name = "bids") val bookIds: List<Int>
)
