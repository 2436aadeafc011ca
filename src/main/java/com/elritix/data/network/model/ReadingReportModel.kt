/*
 * Carries next_time, premium, message, new_remind and finish_ids, each with a default for absent
 * keys. As a plain class rather than a data class, it uses identity equals and has no copy or
 * componentN.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadingReportModel(
    @Json(name = "next_time")
    val nextTime: Long = 0L,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "new_remind")
    val newRemind: Boolean = false,
    @Json(name = "finish_ids")
    val finishIds: List<Int> = emptyList(),
)
