/*
 * Describes one product read from JSON, where each key has the same name as its property; every
 * property has a default, and only premium may be null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductDetailModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "priceValue")
    val priceValue: Int = 0,
    @Json(name = "premium")
    val premium: String? = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "first")
    val first: Boolean = false,
    @Json(name = "type")
    val type: String = ""
)
