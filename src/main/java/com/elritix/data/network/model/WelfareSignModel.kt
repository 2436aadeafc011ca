/*
 * Holds a list of WelfareSignListModel entries and four strings read from JSON, each bound to its
 * own key and defaulting to empty, so a missing key still builds an object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareSignModel(
    @Json(name = "list") val welfareSignList: List<WelfareSignListModel> = listOf(),
    @Json(name = "background_url") val bgCover: String = "",
    @Json(name = "today_premium") val todayPremium: String = "",
    @Json(name = "tomorrow_premium") val tomorrowPremium: String = "",
    @Json(name = "today_date") val todayDate: String = ""
)
