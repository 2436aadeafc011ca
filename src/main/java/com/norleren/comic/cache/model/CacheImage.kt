package com.norleren.comic.cache.model

import com.squareup.moshi.Json as k_2

/**
 * Both fields may be null despite empty-string defaults, so callers must check for null as well as
 * empty.
 */
class CacheImage(
    @k_2(name = "vert")
    val vert: String? = "",
    @k_2(name = "horz")
    val horz: String? = ""
)
