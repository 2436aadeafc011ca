/*
 * Holds seven values that Moshi maps from the JSON keys named in @Json through a requested
 * generated adapter; absent keys keep their defaults, 1 for signedDay and otherwise 0, empty or
 * false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignListModel(
    @Json(name = "signed_day")
    val signedDay: Int = 1,

    @Json(name = "premium")
    val premium: Int = 0,

    @Json(name = "final_premium")
    val finalPremium: Int = 0,

    @Json(name = "status")
    val status: String = "",

    @Json(name = "icon_url")
    val iconUrl: String = "",

    @Json(name = "isActivity")
    val isActivity: Boolean = false,

    @Json(name = "date")
    val date: String = ""
)
