/*
 * Binds an int section, a string top_sd_id and a list of string last_sd_ids to JSON keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestBookListModel(
    @Json(name = "section") val section: Int,
    @Json(name = "top_sd_id") val topId: String,
    @Json(name = "last_sd_ids") val lastIds: List<String>
)
