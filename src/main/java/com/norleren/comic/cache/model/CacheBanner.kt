/*
 * Moshi JSON model for one banner entry; every field defaults to zero or an empty string.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CacheBanner(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "desc")
    val desc: String = ""
)
