/*
 * Holds a reward response that Moshi parses through a generated adapter; each @Json name is the
 * JSON key, and a key missing from the payload leaves its property at the default, such as -1 for
 * code.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class AdRewardModel(
    @Json(name = "code")
    val code: Int = -1,
    /** 描述 */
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
    /** 广告位 */
    @Json(name = "advertis_page")
    val page: String = "",
    @Json(name = "show_book_num")
    val showBookNum: Int = 0,
)
