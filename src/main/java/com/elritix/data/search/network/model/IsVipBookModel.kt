/*
 * Pairs an integer "vip_book" with a "value_name" string; neither has a default.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsVipBookModel(
    @Json(name = "vip_book")
    val vipBook: Int,
    @Json(name = "value_name")
    val valueName: String
)
