/*
 * Maps the JSON keys expired, desc, daily_receive and status onto properties that default to zero
 * or an empty string when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageModel(
    @Json(name = "expired")
    val expired: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "daily_receive")
    val dailyReceive: Int = 0,
    @Json(name = "status")
    val status: String = "",
)
