package com.norleren.comic.remote.model

import d.v.a.Json
import d.v.a.JsonClass

/**
 * An absent data key yields an empty list, not null.
 */
@JsonClass(generateAdapter = true)
class ProductConfigModel(
    @Json(name = "data")
    val data: List<ProductDetailModel> = listOf()
)
