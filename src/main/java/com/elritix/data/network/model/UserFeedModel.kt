/*
 * Describes one feed entry read from JSON: who posted it, its text, publish time, type, images and
 * reply state. Every property has a default, so a JSON object may omit any key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "feed_id")
    val feedId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "user_avatar")
    val userAvatar: String = "",
    @Json(name = "feed_content")
    val feedContent: String = "",
    @Json(name = "feed_pubtime")
    val feedPubtime: String = "",
    @Json(name = "feed_timeseconds")
    val feedTimeSeconds: Long = 0,
    @Json(name = "feed_type")
    val feedType: Int = 0,
    @Json(name = "feed_type_content")
    val feedTypeContent: String = "",
    @Json(name = "feed_images")
    val feedImages: List<String> = emptyList(),
    @Json(name = "reply_num")
    val replyNum: Int = 0,
    @Json(name = "has_new_reply")
    val hasNewReply: Boolean = false
)
