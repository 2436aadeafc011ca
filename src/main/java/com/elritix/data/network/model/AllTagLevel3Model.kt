/*
 * A third-level tag read from JSON, with "tag_name" mapped to name and status defaulting to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTagLevel3Model(
    @Json(name = "tag_name")
    val name: String = "",
    @Json(name = "status")
    val status: Int = 0
)
