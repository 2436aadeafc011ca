/*
 * Pair of strings mapped from the JSON keys vert and horz; an absent key yields an empty string.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert")
    val vert: String = "",
    @Json(name = "horz")
    val horz: String = ""
)
