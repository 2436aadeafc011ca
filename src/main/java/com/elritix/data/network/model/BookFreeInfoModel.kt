/*
 * A data class whose four properties map to snake_case JSON keys and all carry defaults, so any
 * key may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "free_status") val freeStatus: Int = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "remain_time") val remainTime: Long = 0,
    @Json(name = "prompt") val prompt: String = ""
)
