/*
 * Three JSON-mapped values; a key missing from the JSON leaves its default of 0 or empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
    val count: Int = 0,
    val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = "",
)
