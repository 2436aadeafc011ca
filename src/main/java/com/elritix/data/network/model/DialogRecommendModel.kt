/*
 * Bundles a dialog's contents as read by Moshi: four optional nested objects, several tip strings,
 * a first-time flag, a prize list and two counters. Each is bound to a snake_case JSON key, some
 * under different property names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys keep their defaults: null, empty text or list, zero or false.
 */
@JsonClass(generateAdapter = true)
class DialogRecommendModel(
    @Json(name = "result")
    val result: PaymentMessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "tj")
    val tj: StoreRecommendModel? = null,
    @Json(name = "event")
    val event: DialogEventListModel? = null,
    @Json(name = "first_open")
    val firstOpenTips: String = "",
    @Json(name = "open")
    val openTips: String = "",
    @Json(name = "upgrade_success")
    val upgradeSuccessTips: String = "",
    @Json(name = "is_first")
    val isFirst: Boolean = false,
    @Json(name = "sign_tips")
    val signTips: String = "",
    @Json(name = "prize_list")
    val prizeList: List<PrizeItemModel> = emptyList(),
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    @Json(name = "consecutive_days")
    val consecutiveDays: Int = 0,
)
