/*
 * Holds an open flag, an Int original price and a Float price, each defaulting to false or zero
 * when missing from JSON.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VIPCheckInfoModel(
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "originalPrice")
    val originalPrice: Int = 0,
    @Json(name = "price")
    val price: Float = 0f
)
