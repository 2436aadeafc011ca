/*
 * Holds a list of chapter download entries plus three Int fields from the same JSON object; each
 * key falls back to its default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "data") val data: List<ChapterDownloadItemModel> = emptyList(),
    @Json(name = "whole_subscribe") val wholeSubscribe: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "default_selected_number") val defaultSelected: Int = 0
)
