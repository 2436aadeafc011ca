/*
 * Holds a product list, empty by default, and an optional banner that defaults to null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data") val data: List<PurchaseProductModel> = listOf(),
    @Json(name = "banner") val banner: LinkBannerModel? = null,
)
