package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reward result returned for a watched advertisement.
 * @property code Response code.
 * @property desc Description text.
 * @property reward Reward amount.
 * @property propsReward Props reward amount.
 * @property msg Message text.
 * @property isUpdateVersion Whether the version is to be updated.
 * @property page Advertisement page.
 * @property showBookNum Book show count.
 */
@JsonClass(generateAdapter = true)
class AdRewardModel(

    @Json(name = "code")
    val code: Int = -1,

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "reward")
    val reward: Int = 0,

    @Json(name = "props_reward")
    val propsReward: Int = 0,

    @Json(name = "msg")
    val msg: String = "",

    @Json(name = "is_update_version")
    val isUpdateVersion: Boolean = false,

    @Json(name = "advertis_page")
    val page: String = "",

    @Json(name = "show_book_num")
    val showBookNum: Int = 0
)
