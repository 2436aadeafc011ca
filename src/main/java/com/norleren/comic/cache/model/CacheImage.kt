/*
 * Pairs two nullable strings, vert and horz, each defaulting to empty.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CacheImage(
    @Json(name = "vert")
    val vert: String? = "",
    @Json(name = "horz")
    val horz: String? = ""
)
