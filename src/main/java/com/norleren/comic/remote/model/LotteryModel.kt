/*
 * Holds a lottery result read from JSON: premium, the lottery_list integers and the double flag.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LotteryModel(
    val premium: Int,
    @Json(name = "lottery_list")
    val list: IntArray,
    @Json(name = "double")
    val double: Boolean
)
