package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing signed_day becomes 1, not 0. Every other missing number becomes 0 and every missing
 * string becomes "".
 */
@JsonClass(generateAdapter = true)
class WelfareSignListModel(
    @Json(name = "signed_day")
    val signedDay: Int = 1,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "final_premium")
    val finalpremium: Int = 0

) {
    /** The names the check-in row reads: the day's coins, day, status and icon. */
    val points: Int get() = premium
    val day: Int get() = signedDay
    val state: String get() = status
    val imageUrl: String get() = iconUrl
}
