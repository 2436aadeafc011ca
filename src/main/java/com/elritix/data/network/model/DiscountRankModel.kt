/*
 * Describes one entry of a reduction ranking read from JSON: coins and chapters reduced, a text
 * date, and the user and site it belongs to.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountRankModel(
    @Json(name = "reduction_coin")
    val reductionCoin: Int = 0, // 减免书币
    @Json(name = "reduction_chapter")
    val reductionChapter: Int = 0, // 减免章节数
    @Json(name = "date")
    val date: String = "", // 日期
    @Json(name = "user_id")
    val userId: Int = 0, // 减免用户ID
    @Json(name = "site_id")
    val siteId: Int = 0, // 站点
    @Json(name = "user_nick")
    val userNick: String = "" // 减免用户昵称
)
