/*
 * Describes one page image: url, height and width are required in JSON, while order_code (as
 * index) and size default to 0.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageModel(
        var url: String,
        @Json(name = "order_code") val index: Int = 0,
        val height: Int,
        val width: Int,
        val size: Int = 0
)
