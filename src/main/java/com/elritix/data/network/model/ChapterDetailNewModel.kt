/*
 * Describes a JSON object that wraps one ChapterDetailModel under "chapter", the only property
 * without a default, plus status, balance, hint, subscription and length fields; "this_subscribe"
 * and "subscribe_price" fill actual and realUnlockPrice.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "success") val success: Int = -1,
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "chapter") val chapter: ChapterDetailModel,
    @Json(name = "balance") val balance: BalanceModel? = null,
    @Json(name = "this_subscribe") val actual: Int = 0,
    @Json(name = "subscribe_price") val realUnlockPrice: Int = 0,
    @Json(name = "hint") val hint: ChapterUnlockHintModel? = null,
    @Json(name = "length") val length: Int = 0,
)
