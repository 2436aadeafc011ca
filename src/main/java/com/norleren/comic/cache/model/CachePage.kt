/*
 * Describes one entry of CacheChapter content: its url, index, height and width, all required.
 */
package com.norleren.comic.cache.model

import com.squareup.moshi.Json

class CachePage(
    @Json(name = "url")
    val url: String,
    @Json(name = "index")
    val index: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "width")
    val width: Int
)
