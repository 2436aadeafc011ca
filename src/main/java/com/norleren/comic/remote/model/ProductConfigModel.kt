/*
 * Wraps the JSON "data" array of products; an absent key gives an empty list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductConfigModel(
    @Json(name = "data")
    val data: List<ProductDetailModel> = listOf()
)
