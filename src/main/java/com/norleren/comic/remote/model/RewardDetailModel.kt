package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a reply missing any key still decodes; the generated adapter
 * depends on these defaults.
 */
@JsonClass(generateAdapter = true)
class RewardDetailModel(@Json(name = "id") val id: Int = 0,
                        @Json(name = "cost_time") val costTime: Int = 0,
                        @Json(name = "cost_coin") val costCoin: Int = 0,
                        @Json(name = "cost_premium") val costPremium: Int = 0,
                        @Json(name = "book_id") val bookId: Int = 0,
                        @Json(name = "book_name") val bookName: String = "") {
    /** The coins the reward cost (its cost_coin), under the name the reward log's rows read. */
    val coinAmount: Int get() = costCoin

    /** The premium the reward cost (its cost_premium), under the name the reward log's rows read. */
    val premiumAmount: Int get() = costPremium
}
