/*
 * Holds an Int premium, an IntArray from "lottery_list" and a Boolean double flag, each defaulting
 * when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInModel(
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "lottery_list") val list: IntArray = intArrayOf(),
    @Json(name = "double") val double: Boolean = false,
)
