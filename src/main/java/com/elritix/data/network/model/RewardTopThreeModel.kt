package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The top three rewarders of a book (getRewardTopThree).
 */
@JsonClass(generateAdapter = true)
data class RewardTopThreeModel(
    @Json(name = "item")
    val item: List<RewardTopThreeItemModel> = emptyList(),
    @Json(name = "is_on")
    val isOn: Int = 0,
    @Json(name = "user_count")
    val userCount: String = ""
)
