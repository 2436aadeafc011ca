package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

/**
 * Has no custom adapter code; count and discount use their property names as JSON keys.
 */
@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
    val count: Int = 0,
    val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = "",
)
