/*
 * Data class that Moshi fills from JSON. Any missing key keeps its default: false, 0, 0L, or the
 * string "0" for the three String counts.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckNewBookModel(
    @Json(name = "is_new_book") val isNewBook: Boolean = false,
    @Json(name = "new_book_limit_time") val time: Long = 0L,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "fuzzy_vote_number") val fuzzyVoteNumber: String = "0",
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = "0",
    @Json(name = "book_month_ticket") val bookMonthTicket: String = "0",
)
