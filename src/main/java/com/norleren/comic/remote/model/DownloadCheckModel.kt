/*
 * Declares the download-check response shape; no property has a default, so the adapter requires
 * all five JSON keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadCheckModel(
    @Json(name = "chapters_number") val payCount: Int,
    @Json(name = "payment_price") val paySum: Int,
    @Json(name = "size") val size: Long,
    @Json(name = "originalPrice") val originalPrice: Int,
    @Json(name = "cost_type") val cost_type: Int
)
