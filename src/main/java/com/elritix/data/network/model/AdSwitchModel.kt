/*
 * Holds two Long times and two Boolean switches under snake_case JSON keys; absent keys fall back
 * to 0 and true.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time") val beforeTime: Long = 0L,
    @Json(name = "today_time") val todayTime: Long = 0L,
    @Json(name = "real_switch") val realSwitch: Boolean = true,
    @Json(name = "today_switch") val todaySwitch: Boolean = true
)
