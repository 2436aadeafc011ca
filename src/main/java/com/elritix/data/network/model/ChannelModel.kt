package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one channel entry; its generated Moshi adapter maps the snake_case keys, and missing keys
 * take these defaults.
 */
@JsonClass(generateAdapter = true)
data class ChannelModel(
    @Json(name = "app_link")
    val appLink: String = "",
    @Json(name = "channel_id")
    val channelId: Int = 0,
    @Json(name = "channel_name")
    val channelName: String = "",
    @Json(name = "img")
    val img: String = ""
)
