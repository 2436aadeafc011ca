/*
 * Holds one VIP daily reward entry from JSON, with empty-string or false defaults for missing
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipDailyRewardsModel(
    @Json(name = "reward") val reward: String = "",
    @Json(name = "premium_name") val premiumName: String = "",
    @Json(name = "has_received") val hasReceived: Boolean = false,
    @Json(name = "desc") val desc: String = ""
)
