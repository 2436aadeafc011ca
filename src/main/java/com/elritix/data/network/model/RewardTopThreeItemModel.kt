/*
 * Data class for a number, user id, avatar URL and name; absent JSON keys keep defaults of zero or
 * an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardTopThreeItemModel(
    @Json(name = "num")
    val num: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "avatar_url")
    val avatarUrl: String = "",
    @Json(name = "name")
    val name: String = ""
)
