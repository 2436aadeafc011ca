/*
 * Holds a section, an id sent as sd_id and an option sent as interact_opt, all as required
 * integers.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LikeOrCollectBookListModel(
    @Json(name = "section")
    val section: Int,
    @Json(name = "sd_id")
    val id: Int,
    @Json(name = "interact_opt")
    val opt: Int
)
