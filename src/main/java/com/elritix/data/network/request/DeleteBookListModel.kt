/*
 * Holds two required ints mapped to the JSON keys section and sd_id.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteBookListModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "sd_id")
    val sdId: Int
)
