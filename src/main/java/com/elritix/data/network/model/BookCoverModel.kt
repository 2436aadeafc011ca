/*
 * JSON model for a book cover; vert defaults to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookCoverModel(
    /**
     * 竖封面
     */
    @Json(name = "vert")
    val vert: String = ""
)
