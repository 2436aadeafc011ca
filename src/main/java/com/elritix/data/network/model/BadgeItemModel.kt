/*
 * Holds badge data mapped from snake_case JSON keys; each property has a default, so any key may
 * be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeItemModel(
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "multiparty")
    val multiparty: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0,
    @Json(name = "max_reward_value")
    val maxRewardValue: Int = 0
)
