/*
 * Holds the web-view ad settings: a list of ad strings, a show flag and two Long durations, each
 * with a default used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewAdConfigModel(
    @Json(name = "ad_list")
    val adList: List<String> = emptyList(),
    @Json(name = "is_show")
    val show: Boolean = false,
    @Json(name = "show_second")
    val showDuration: Long = 0,
    @Json(name = "change_second")
    val loopDuration: Long = 0
)
