package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object yields an empty list, 0 for the numbers and
 * "" for the strings.
 */
@JsonClass(generateAdapter = true)
class WelfareSignModel(
    @Json(name = "list")
    val welfareSignList: List<WelfareSignListModel> = emptyList(),
    @Json(name = "background_url")
    val bgCover:String = "",
    @Json(name = "more_premium")
    val morePremium:Int = 0,
    @Json(name = "premium")
    val premium:Int = 0,
    @Json(name = "today_premium")
    val todayPremium:String=""
) {
    /** The days of the check-in list, under the name the check-in row reads. */
    val signItems: List<WelfareSignListModel> get() = welfareSignList
}
