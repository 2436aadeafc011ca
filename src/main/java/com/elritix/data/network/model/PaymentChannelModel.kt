/*
 * Describes one payment channel as a JSON object, with each key mapped to a property by
 * annotation. Every property has a default, so an object missing some keys still decodes.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to generate the matching adapter. These defaults are what that adapter's mask path
 * fills in.
 */
@JsonClass(generateAdapter = true)
data class PaymentChannelModel(
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "channel_code")
    val channelCode: String = "",
    @Json(name = "channel_id")
    val channelId: Int = 0,
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "channel_scale")
    val channelScale: Int = 0,
    @Json(name = "currency_code")
    val currencyCode: String = "",
    @Json(name = "payment_type")
    val paymentType: String = "",
    @Json(name = "payment_logo")
    val paymentLogo: String = "",
    @Json(name = "country_code")
    val countryCode: String = "",
    @Json(name = "opc_id")
    val opcId: Int = 0,
)
