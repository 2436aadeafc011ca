/*
 * Carries seven values that PremiumModelJsonAdapter reads and writes; @Json ties each property to
 * its JSON key, and each defaults to zero or an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PremiumModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "premium_coin")
    val coin: Int = 0,
    @Json(name = "premium_remain")
    val remain: Int = 0,
    @Json(name = "premium_create")
    val createTime: Int = 0,
    @Json(name = "premium_end")
    val endTime: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "status")
    val status: Int = 0
)
