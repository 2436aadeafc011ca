/*
 * Moshi JSON model for one advertisement entry; the image key fills cover.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CacheAdvertising(
    @Json(name = "title")
    val title: String,
    @Json(name = "describe")
    val describe: String,
    @Json(name = "image")
    val cover: String = "",
    @Json(name = "url")
    val url: String = ""
)
