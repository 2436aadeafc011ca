/*
 * Carries the discount, discount_relief and whole_subscribe values, read from JSON keys of those
 * names, each with a zero or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipsChapterDownloadModel(
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0
)
