/*
 * Holds a coin count and a premium count, read from the JSON keys coin and premium.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin") val coin: Int,
    @Json(name = "premium") val premium: Int
)
