/*
 * Describes one purchasable product decoded from JSON. Every property has a default, so absent
 * keys fall back to empty strings, zero or false, and "currency" maps to currencyCode.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "premium") val premium: String = "",
    @Json(name = "priceValue") val priceValue: Int = 0,
    @Json(name = "first") val first: Boolean = false,
    @Json(name = "currency") val currencyCode: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
)
