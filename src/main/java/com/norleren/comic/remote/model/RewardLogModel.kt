/*
 * Holds one row of the reward log: its id, the time, coin and premium it cost, and the book. Any
 * key absent from the JSON falls back to 0 or an empty name.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardLogModel(@Json(name = "id") val id: Int = 0,
                     @Json(name = "cost_time") val costTime: Int = 0,
                     @Json(name = "cost_coin") val costCoin: Int = 0,
                     @Json(name = "cost_premium") val costPremium: Int = 0,
                     @Json(name = "book_id") val bookId: Int = 0,
                     @Json(name = "book_name") val bookName: String = "")
