/*
 * Response body decoded by Moshi codegen; each field has a default, so missing keys yield zero, an
 * empty string, false or an empty list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadingReportModel(
    @Json(name = "next_time") val nextTime: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "new_remind") val newRemind: Boolean = false,
    @Json(name = "finish_ids") val finishIds: List<Int> = listOf()
)
