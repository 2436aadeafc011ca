/*
 * Maps the JSON keys dateline, premium and status onto three properties, each with a declared
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelLogItemModel(
    @Json(name = "dateline") val date: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: String = ""
)
