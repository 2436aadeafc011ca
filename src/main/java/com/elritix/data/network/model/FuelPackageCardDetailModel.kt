/*
 * Describes one card in a fuel package, with each property read from a snake_case JSON key and
 * falling back to an empty string or zero when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class FuelPackageCardDetailModel(
    @Json(name = "product_id")
    val productId: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "price_value")
    val priceValue: Int = 0,
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "type")
    val type: String = "",
)
